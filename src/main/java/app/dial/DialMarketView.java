package app.dial;

import com.rd.rdhttp.bean.http.garvebex.DialBannerRes;
import com.rd.rdhttp.bean.http.garvebex.DialMarketListRes;

import java.util.ArrayList;

import app.mvp.BaseView;

/**
 * 表盘 的接口
 */
public interface DialMarketView extends BaseView {

    /**
     * 分页表盘列表
     */
    void showMarketList(ArrayList<DialMarketListRes> marketListRes, boolean isFirst);

    /**
     * banner列表
     */
    void showBanners(ArrayList<DialBannerRes> dialMarketBanners);

}
