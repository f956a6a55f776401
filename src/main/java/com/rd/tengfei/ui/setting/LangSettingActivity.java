/*
 * Shows a checkable list of app languages and saves the chosen one through the presenter;
 * goToStart restarts the app at StartActivity. The list holds a follow-system entry, an entry
 * without text, then the names from the language_list array resource. Each entry's ready flag
 * marks the checked row. selectedIndex holds the saved choice, and the title's check icon appears
 * only while the checked row differs from it.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.start.StartActivity;

import app.adapter.MenuAdapter;
import app.binding.ActivityLangSettingBinding;
import app.data.AppPrefs;
import app.language.LocaleManager;
import app.presenter.SettingsPresenter;
import app.status.StatusHolder;
import app.view2.StateView;

import java.util.ArrayList;
import java.util.List;

public class LangSettingActivity
        extends BasePresenterActivity<SettingsPresenter, ActivityLangSettingBinding>
        implements StateView {

    /**
     * Index of the saved language as mapped by LocaleManager; taps are compared with it to show or
     * hide the save icon.
     */
    public int selectedIndex;
    public MenuAdapter languageAdapter;
    public List<StatusHolder> languages;

    /**
     * Moves the ready flag from the checked row to the tapped one and redraws both rows; e.g. with
     * saved index 2, tapping 4 shows the save icon and tapping 2 again hides it.
     */
    private void selectLanguage(int index) {
        int currentIndex = getCheckedIndex();
        if (currentIndex != index) {
            languages.get(currentIndex).setReady(false);
            languages.get(index).setReady(true);
            languageAdapter.notifyItemChanged(currentIndex);
            languageAdapter.notifyItemChanged(index);
        }
        boolean hasChanged = (selectedIndex != index);
        binding.titleBarItem.setImageView1Visible(hasChanged);
    }

    @Override
    public void goToStart() {
        RDApplication.getInstance().restartApp(StartActivity.class);
    }

    private void onSaveClick(View view) {
        // The checked row's index is mapped back to a language type string for the presenter.
        String langCode = LocaleManager.INSTANCE.indexToLanguageType(getCheckedIndex());
        presenter.saveSetting(langCode);
    }

    @Override
    public void onLanguageChanged(int index) {
        selectedIndex = index;
        languages.get(index).setReady(true);
        languageAdapter.notifyItemChanged(selectedIndex);
    }

    public final int getCheckedIndex() {
        // Returns the first row whose ready flag is set, or 0 when none is.
        int index = 0;
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).isReady()) {
                index = i;
                break;
            }
        }
        return index;
    }

    public final List<StatusHolder> buildLanguageList() {
        List<StatusHolder> list = new ArrayList<>(1);
        String[] languageArray = getResources().getStringArray(R.array.language_list);
        for (String lang : languageArray) {
            StatusHolder item = new StatusHolder();
            item.setText(lang);
            list.add(item);
        }
        return list;
    }

    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    public ActivityLangSettingBinding createBinding() {
        return ActivityLangSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData2() {
        presenter.fetchDeviceCode();
    }

    @Override
    public void initViews() {
        binding.titleBarItem.setupTitleBar(this, com.rd.maxtop.mtwear.R.string.multi_language, true);
        binding.titleBarItem.setImageRight(com.rd.maxtop.mtwear.R.mipmap.ic_check_black);
        binding.titleBarItem.setImageView1Visible(false);

        languages = new ArrayList<>(1);

        StatusHolder followSystem = new StatusHolder();
        followSystem.setText(getResources().getString(com.rd.maxtop.mtwear.R.string.follow_system));
        followSystem.setVisible(true);
        languages.add(followSystem);

        // Entry without text
        languages.add(new StatusHolder());

        // Resource names start at index 2, after the two fixed entries, and indexes from
        // LocaleManager are used against this order.
        List<StatusHolder> langList = buildLanguageList();
        languages.addAll(langList);

        String langType = AppPrefs.getInstance().getAppLang();
        selectedIndex = LocaleManager.INSTANCE.languageTypeToIndex(langType);
        // The stored language is marked before the adapter is built, so the first draw already
        // shows it checked.
        languages.get(selectedIndex).setReady(true);

        languageAdapter = new MenuAdapter(languages);
        languageAdapter.setItemClickListener(this::selectLanguage);

        binding.langList.setAdapter(languageAdapter);
        binding.langList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.titleBarItem.setOnImageView1ClickListener(this::onSaveClick);
    }
}
