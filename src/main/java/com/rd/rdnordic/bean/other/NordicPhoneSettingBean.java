/*
 * Holds phone-side settings. The only constructor takes the time unit and bright time and fills
 * languageCode from LanguageUtils when the object is built, while language and phoneSystem stay 0
 * until they are set.
 */
package com.rd.rdnordic.bean.other;

import app.language.LanguageUtils;

/**
 * Phone-side display settings for the watch: 12/24 h time unit, screen-on time, phone system and
 * the phone's language (code from LanguageUtils).
 */
public class NordicPhoneSettingBean {

    /**
     * An int kept apart from languageCode; the constructor fills only languageCode.
     */
    private int language;
    private int timeUnit;
    private int brightTime;
    private int phoneSystem;
    private String languageCode;

    /**
     * There is no no-argument constructor, so every instance captures the language code current at
     * the time it is built; a later change of language is not reflected unless setLanguageCode is
     * called.
     */
    public NordicPhoneSettingBean(int timeUnit, int brightTime) {
        this.timeUnit = timeUnit;
        this.brightTime = brightTime;
        this.languageCode = LanguageUtils.getLanguageCode();
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    public int getBrightTime() {
        return brightTime;
    }

    public void setBrightTime(int brightTime) {
        this.brightTime = brightTime;
    }

    public int getPhoneSystem() {
        return phoneSystem;
    }

    public void setPhoneSystem(int phoneSystem) {
        this.phoneSystem = phoneSystem;
    }

    /**
     * Returns an empty string in place of null, whether LanguageUtils gave null or setLanguageCode
     * was passed null.
     */
    public String getLanguageCode() {
        return languageCode == null ? "" : languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
