/*
 * Carries one NFC card's identity, display choice and stored data as plain fields. Each setter
 * stores its argument unchanged and each getter returns the field as it is, with no checks or
 * conversions.
 */
package com.rd.rdlitepal.bean.table;

/**
 * A copied NFC access card. cardType -1 shows cardColor, 0 shows cardImagePath.
 */
public class NfcCardBean extends BaseDataSupport {
    /**
     * An int field with its own accessors that stays 0 until setId is called.
     */
    private int id;
    /**
     * Any int is accepted here; the setter does not limit it to the two values the class comment
     * names.
     */
    private int cardType;
    private int cardColor;
    /**
     * Starts as an empty string, while the other String fields of this class start as null until
     * they are set.
     */
    private String cardName = "";
    private String cardUid;
    private String cardData;
    private String cardPreview;
    private String cardImagePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardColor() {
        return cardColor;
    }

    public void setCardColor(int cardColor) {
        this.cardColor = cardColor;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardUid() {
        return cardUid;
    }

    public void setCardUid(String cardUid) {
        this.cardUid = cardUid;
    }

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public String getCardPreview() {
        return cardPreview;
    }

    public void setCardPreview(String cardPreview) {
        this.cardPreview = cardPreview;
    }

    public String getCardImagePath() {
        return cardImagePath;
    }

    public void setCardImagePath(String cardImagePath) {
        this.cardImagePath = cardImagePath;
    }
}
