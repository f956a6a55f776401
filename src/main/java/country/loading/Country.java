/*
 * Serializable record of one country entry: Chinese, traditional Chinese, English and pinyin
 * names, initial letter, country code and locale, each defaulting to the mainland China entry. The
 * two nested comparators order entries case-insensitively by English name or by pinyin; a null
 * name in either throws NullPointerException.
 */
package country.loading;

import java.io.Serializable;
import java.util.Comparator;

public class Country implements Serializable {

    public String cn_name = "中国大陆";//中文名称
    public String cn_name_py = "zhong go da lu";//中文名称拼音
    public String firstSpell = "z"; //名称拼音首字母

    public String code = "86"; //国家代码
    public String en_name = "China";//英文名称

    public String locale = "CN"; //所属国家
    public String cn_tc_name = "中國大陸"; //繁体中文名

    public static class EnNameComparator implements Comparator<Country> {

        @Override
        public int compare(Country o1, Country o2) {
            return o1.en_name.compareToIgnoreCase(o2.en_name);
        }
    }

    public static class PinyinComparator implements Comparator<Country> {

        @Override
        public int compare(Country o1, Country o2) {
            return o1.cn_name_py.compareToIgnoreCase(o2.cn_name_py);
        }
    }
}
