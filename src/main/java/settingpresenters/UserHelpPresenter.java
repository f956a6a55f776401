package settingpresenters;

import app.mvp.BasePresenter;
import app.view2.PageViewG;

/**
 * The help page only shows a web page; its presenter holds no work.
 */
public class UserHelpPresenter extends BasePresenter<PageViewG, UserHelpPresenter> {

    public UserHelpPresenter(PageViewG view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }
}
