/*
 * Keeps NFC card records in LitePal, found by id, with helpers that save a card, rename it, switch
 * its look to a plain color or an image, or delete it. Each helper loads the row first, and when
 * the id has no row it does nothing or returns false.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.NfcCardBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class NfcCardDB {

    /**
     * These two values are written into cardType by the color and image setters below.
     */
    public static final int CARD_TYPE_COLOR = -1;
    public static final int CARD_TYPE_IMAGE = 0;

    public static NfcCardBean getNfcCardById(int id) {
        return LitePal.where("id = ?",String.valueOf(id)).
                findFirst(NfcCardBean.class);
    }

    public static List<NfcCardBean> getAllNfcCardList() {
        List<NfcCardBean> list = LitePal.findAll(NfcCardBean.class);
        if (list == null)
            return new ArrayList<>();
        return list;
    }

    public static void saveNfcCard(NfcCardBean nfcCardBean) {
        // The incoming id serves only for this lookup and is not copied, so a fresh bean never
        // takes it from nfcCardBean.
        NfcCardBean nfcCard = getNfcCardById(nfcCardBean.getId());
        if (nfcCard == null)
            nfcCard = new NfcCardBean();

        nfcCard.setCardColor(nfcCardBean.getCardColor());
        nfcCard.setCardType(nfcCardBean.getCardType());
        nfcCard.setCardUid(nfcCardBean.getCardUid());
        nfcCard.setCardName(nfcCardBean.getCardName());
        nfcCard.setCardData(nfcCardBean.getCardData());
        nfcCard.setCardPreview(nfcCardBean.getCardPreview());
        nfcCard.setCardImagePath(nfcCardBean.getCardImagePath());

        nfcCard.saveToDate();
    }

    public static boolean setNfcCardNameById(int id, String cardName) {
        NfcCardBean nfcCardBean = getNfcCardById(id);
        if (nfcCardBean != null) {
            // Returns false without saving when the name is unchanged, and true only after a new
            // name is saved.
            if (nfcCardBean.getCardName().equals(cardName))
                return false;
            nfcCardBean.setCardName(cardName);
            nfcCardBean.saveToDate();
            return true;
        }
        return false;
    }

    public static void setNfcCardColorById(int id, int cardColor) {
        NfcCardBean nfcCardBean = getNfcCardById(id);
        if (nfcCardBean != null) {
            // Switching to color leaves the earlier preview and image path stored on the row.
            nfcCardBean.setCardType(CARD_TYPE_COLOR);
            nfcCardBean.setCardColor(cardColor);
            nfcCardBean.saveToDate();
        }
    }

    public static void setNfcCardImageById(int id, String cardPreview,String cardImagePath) {
        NfcCardBean nfcCardBean = getNfcCardById(id);
        if (nfcCardBean != null) {
            // Likewise, the old color value stays stored while the type says image.
            nfcCardBean.setCardType(CARD_TYPE_IMAGE);
            nfcCardBean.setCardPreview(cardPreview);
            nfcCardBean.setCardImagePath(cardImagePath);
            nfcCardBean.saveToDate();
        }
    }

    public static void deleteNfcCardById(int id) {
        NfcCardBean nfcCardBean = getNfcCardById(id);
        if (nfcCardBean != null) {
            nfcCardBean.delete();
        }
    }


}
