/*
 * View callback that receives a list of Country objects as its result.
 */
package callback;

import java.util.List;

import country.loading.Country;

import app.mvp.BaseView;

public interface ListCallback extends BaseView{

    void onResult(List<Country> list);
}
