package privacy;

import app.mvp.BasePresenter;
import app.view2.PageViewG;

/**
 * The policy pages only show a web page; their presenter holds no work.
 */
public class PrivacyPolicyPresenter extends BasePresenter<PageViewG, PrivacyPolicyPresenter> {

    public PrivacyPolicyPresenter(PageViewG view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }
}
