package com.rd.rdnordic.ruwatchdial.rudialbean;

import com.rd.rdnordic.bean.other.NordicFileEntryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A watch-face package read from a dial zip: its dial-info and dial-format descriptions and the
 * files to send to the watch.
 */
public class RuWatchEntryBean {

    private RuDialInfoBean ruDialInfoBean;
    private RuDialFormatBean ruDialFormatBean;
    private List<NordicFileEntryBean> list = new ArrayList<>();

    public RuDialInfoBean getRuDialInfoBean() {
        return ruDialInfoBean;
    }

    public void setRuDialInfoBean(RuDialInfoBean ruDialInfoBean) {
        this.ruDialInfoBean = ruDialInfoBean;
    }

    public RuDialFormatBean getRuDialFormatBean() {
        return ruDialFormatBean;
    }

    public void setRuDialFormatBean(RuDialFormatBean ruDialFormatBean) {
        this.ruDialFormatBean = ruDialFormatBean;
    }

    public List<NordicFileEntryBean> getList() {
        return list;
    }

    public void setList(List<NordicFileEntryBean> list) {
        this.list = list;
    }
}
