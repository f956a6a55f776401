/*
 * Reads and saves the app language through RxAsyncHelper lookups. fetchDeviceCode turns the stored
 * language into an index for the view. saveSetting stores a new language and then sends the view
 * back to its start screen.
 */
package app.presenter;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.data.AppPrefs;
import app.language.LocaleManager;
import app.mvp.BasePresenter;
import app.view2.StateView;

public class SettingsPresenter extends BasePresenter<StateView, SettingsPresenter> {
    public SettingsPresenter(StateView viewCallback) {
        super(viewCallback);
    }

    /**
     * Despite its name, this yields the language index: lookup maps the stored language through
     * LocaleManager.languageTypeToIndex. onComplete delivers the index only while a view is
     * attached.
     */
    public void fetchDeviceCode() {
        LookupCallback<Integer> callback = new LookupCallback<Integer>() {
            @Override
            public Integer lookup(String context) {
                String lang = AppPrefs.getInstance().getAppLang();
                LocaleManager.INSTANCE.languageTypeToIndex(lang);
                return LocaleManager.INSTANCE.languageTypeToIndex(lang);
            }

            @Override
            public void onComplete(Integer code) {
                if (null!=SettingsPresenter.this.view){
                    SettingsPresenter.this.view.onLanguageChanged(code);
                }
            }
        };
        // The empty context string is ignored by this lookup.
        RxAsyncHelper.getLookupData(callback, "");
    }

    /**
     * lang reaches lookup as its context argument. The callback always reports true once
     * the save returns.
     */
    public void saveSetting(String lang) {
        LookupCallback<Boolean> callback = new LookupCallback<Boolean>() {
            @Override
            public Boolean lookup(String context) {
                AppPrefs.getInstance().saveAppLang(context);
                return true;
            }

            @Override
            public void onComplete(Boolean result) {
                // The Boolean result is not inspected. Finishing the save is enough to trigger
                // goToStart.
                SettingsPresenter.this.view.goToStart();
            }
        };
        RxAsyncHelper.getLookupData(callback, lang);
    }

    @Override
    public void onDestroy() {

    }
}
