/* Stand-in for XBanner (com.stx.xhb.androidx): not the real library; called members only. */
package com.stx.xhb.androidx.entity;

/** One banner page's data. */
public interface BaseBannerInfo {
    default String getXBannerTitle() {
        return "";
    }
}
