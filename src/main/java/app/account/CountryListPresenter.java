/*
 * Builds the country list from the bundled country/country.json asset and gives it, sorted, to a
 * ListCallback view. RxAsyncHelper.getLookupData calls lookup to build the list and onComplete to
 * deliver it. lookup creates one Country per array entry and sets its Chinese, pinyin, English,
 * traditional, code and locale names. Both the first-spell letter and the sort order follow
 * whether the current language code contains "zh".
 */
package app.account;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.language.LanguageUtils;
import app.mvp.BasePresenter;
import app.util2.LocalizedTextUtils;
import app.util2.ValueUtils;

import callback.ListCallback;

import country.loading.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class CountryListPresenter extends BasePresenter<ListCallback, CountryListPresenter> {

    public CountryListPresenter(ListCallback view) {
        super(view);
    }

    public void loadCountryList() {
        // The lookup parameter passed is an empty string, and lookup does not use it.
        RxAsyncHelper.getLookupData(new LookupCallback<List<Country>>() {
            @Override
            public List<Country> lookup(String param) {
                //加载本地ASSET数据
                List<Country> list = new ArrayList<>(1);
                JSONArray ja = ValueUtils.readJsonArrayAsset("country/country.json", view.getContext2());
                // If the asset reader returns null, an empty array is used, so the result is an
                // empty list.
                if (ja == null) {
                    ja = new JSONArray();
                }

                String language = LanguageUtils.getLanguageCode();
                for (int i = 0; i < ja.length(); i++) {
                    Country country = new Country();
                    // optString gives an empty string for a missing key, so absent names become
                    // "".
                    country.cn_name = ja.optJSONObject(i).optString("zh");
                    country.cn_name_py = LocalizedTextUtils.getPinyin(country.cn_name);
                    country.en_name = ja.optJSONObject(i).optString("en");
                    country.cn_tc_name = ja.optJSONObject(i).optString("tw");
                    country.code = ja.optJSONObject(i).optString("code");
                    country.locale = ja.optJSONObject(i).optString("locale");
                    if (language.contains("zh")) {
                        // The first letter comes from the name in the UI language; an empty name
                        // makes substring(0, 1) throw StringIndexOutOfBoundsException.
                        country.firstSpell = LocalizedTextUtils.getFirstSpell(country.cn_name.substring(0, 1));
                    } else {
                        country.firstSpell = LocalizedTextUtils.getFirstSpell(country.en_name.substring(0, 1));
                    }

                    list.add(country);
                }

                // Chinese-language lists sort with the pinyin comparator, all others by English
                // name.
                if (language.contains("zh")) {
                    Collections.sort(list, new Country.PinyinComparator());
                } else {
                    Collections.sort(list, new Country.EnNameComparator());
                }

                return list;
            }

            @Override
            public void onComplete(List<Country> result) {
                // Delivers the result only while a view is set.
                if (view != null) {
                    view.onResult(result);
                }
            }
        }, "");
    }

    @Override
    public void onDestroy() {

    }
}
