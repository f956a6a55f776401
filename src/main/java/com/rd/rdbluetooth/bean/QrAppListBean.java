/*
 * Holds the QR code types the app can show: a type-sort flag, the overall type list, separate
 * lists for member cards, payment codes and nucleic-acid codes, and a maximum code length that
 * starts at 255.
 */
package com.rd.rdbluetooth.bean;

public class QrAppListBean {
    private boolean typeSort = false;//是否是类型排序
    private String[] list;//二维码类型列表
    private String[] cardList;//会员卡列表
    private String[] payList;//付款码列表
    private String[] nucleicAcidCodeList;//核酸码列表

    private int maxBytesLen = 255;//最大二维码长度
    /**
     * If the list is null or empty, returns a fresh four-entry array of "0" to "3", so callers
     * never get null or an empty array. getPayList and getNucleicAcidCodeList have no such
     * fallback and can return null.
     */
    public String[] getCardList() {
        if(cardList == null){
            return new String[]{"0","1","2","3"};
        }
        if(cardList.length == 0){
            return new String[]{"0","1","2","3"};
        }
        return cardList;
    }
    /**
     * Uses the same fallback as getCardList. A stored non-empty array is returned as the same
     * reference, so changes made to it reach this bean.
     */
    public String[] getList() {
        if(list == null){
            return new String[]{"0","1","2","3"};
        }
        if(list.length == 0){
            return new String[]{"0","1","2","3"};
        }
        return list;
    }

    public int getMaxBytesLen() {
        return maxBytesLen;
    }

    public String[] getNucleicAcidCodeList() {
        return nucleicAcidCodeList;
    }

    public String[] getPayList() {
        return payList;
    }

    public boolean isTypeSort() {
        return typeSort;
    }

    public void setCardList(String[] cardList) {
        this.cardList = cardList;
    }

    public void setList(String[] list) {
        this.list = list;
    }

    public void setMaxBytesLen(int maxBytesLen) {
        this.maxBytesLen = maxBytesLen;
    }

    public void setNucleicAcidCodeList(String[] nucleicAcidCodeList) {
        this.nucleicAcidCodeList = nucleicAcidCodeList;
    }

    public void setPayList(String[] payList) {
        this.payList = payList;
    }

    public void setTypeSort(boolean typeSort) {
        this.typeSort = typeSort;
    }
}
