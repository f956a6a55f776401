/*
 * Holds a watch's screen description (shape, width, height, angle type, version) and two lists of
 * integer ids, system and custom. One of two constructors fills it, from a GarveBexMessage or a
 * GarveBexBean2, and the address is set afterwards. The methods turn the custom ids into answers:
 * a single usable id where DIAL_ID_NOT (0xFFFF) means none, checks that every id is positive and
 * valid, and ids joined with '|'. The variants ending in 1 also require at least garveBexNum ids.
 * clear() resets most of the state so the object can be reused.
 */
package com.rd.rdbluetooth.bean;

import app.device.reply.GarveBexBean2;

import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bean.GarveBexMessage;

public  class GarveBexBean {
    /**
     * Marker for no usable id; the custom-id checks reject it like 0 or a negative value, and
     * replaceCustomWatchId also compares a stored 0 as this value.
     */
    public static final int DIAL_ID_NOT = 0xFFFF;
    /**
     * -1 means no screen data yet; isHaveData requires it to differ from -1 and needs nonzero
     * width and height too.
     */
    private int shape = -1;
    private int width = 0;
    private int height = 0;
    private String address = "";//手表地址
    private int version = 0;
    private int screenAngleType = 0;
    /**
     * Both constructors replace these lists with the references their source returns, which is why
     * most readers check for null first.
     */
    private List<Integer> systemWatchIds = new ArrayList<>();//系统表盘
    private List<Integer> customWatchIds = new ArrayList<>();//个性表盘

    /**
     * Only stored and exposed through its getter and setter; clear() leaves it as it is.
     */
    private Map<String,String> customWatchImgPath=new HashMap<>();//个性表盘地址
    /**
     * Only the GarveBexBean2 constructor sets this. At 0, the size < garveBexNum checks never
     * reject.
     */
    private int  garveBexNum;
    /**
     * False after default construction or clear(); only the GarveBexBean2 constructor sets it.
     */
    private boolean  supportDeleteSort;


    public GarveBexBean() {

    }


    /**
     * 系统表盘 ids，以 | 分隔
     */
    public String getInfo() {
        // Built by string concatenation, so [1,2,3] gives "1|2|3" and an empty list gives "";
        // systemWatchIds must not be null here, as there is no null check.
        String ids = "";
        if (!systemWatchIds.isEmpty()) {
            for (Integer id : systemWatchIds) {
                if (ids.equals("")) {
                    ids = String.valueOf(id);
                } else {
                    ids += "|" + id;
                }
            }
        }
        return ids;
    }

    /**
     * Returns the first custom id only when the list is non-empty, holds no DIAL_ID_NOT anywhere
     * and the first id is above 0: [7,9] gives 7, [0,9] gives 0xFFFF and [7,0xFFFF] gives 0xFFFF.
     */
    public int getNullCheckDialId() {
        if (this.customWatchIds == null) {
            return DIAL_ID_NOT;
        }
        if (this.customWatchIds.isEmpty()) {
            return DIAL_ID_NOT;
        }
        if (this.customWatchIds.contains(DIAL_ID_NOT)) {
            return DIAL_ID_NOT;
        }
        int id = customWatchIds.get(0);
        return id>0?id:DIAL_ID_NOT;
    }

    /**
     * Same rule as getNullCheckDialId, plus the list must hold at least garveBexNum ids; with
     * garveBexNum 3, [7,9] gives 0xFFFF.
     */
    public int getNullCheckDialId1() {
        if (this.customWatchIds == null) {
            return DIAL_ID_NOT;
        }
        if (this.customWatchIds.isEmpty()) {
            return DIAL_ID_NOT;
        }
        if (this.customWatchIds.contains(DIAL_ID_NOT)) {
            return DIAL_ID_NOT;
        }
        if (this.customWatchIds.size()<garveBexNum) {
            return DIAL_ID_NOT;
        }
        int id = customWatchIds.get(0);
        return id>0?id:DIAL_ID_NOT;
    }


    /**
     * 是否有个性表盘
     *
     * @return true  有个性表盘
     */
    public boolean haveCustomDialIds() {
        if (this.customWatchIds == null) {
            return false;
        }
        if (this.customWatchIds.size() <= 1) {
            return false;
        }
        int id = 0;
        boolean isTrue = false;
        for (int i = 0; i < this.customWatchIds.size(); i++) {
            Integer integer = this.customWatchIds.get(i);
            if (integer<=0||integer==DIAL_ID_NOT){
                return  false;
            }
            if (i == 0) {
                id = integer;
            } else {
                // Once set, isTrue stays true; the loop keeps running only so that each remaining
                // id is still checked for validity.
                if (id!=integer&&!isTrue){
                    isTrue=true;
                }
            }
        }
        return isTrue;
    }

    /**
     * As haveCustomDialIds, but also false when the list holds fewer than garveBexNum ids.
     */
    public boolean haveCustomDialIds1() {
        if (this.customWatchIds == null) {
            return false;
        }
        if (this.customWatchIds.size() <= 1) {
            return false;
        }
        if (this.customWatchIds.size()<garveBexNum) {
            return false;
        }
        int id = 0;
        boolean isTrue = false;
        for (int i = 0; i < this.customWatchIds.size(); i++) {
            Integer integer = this.customWatchIds.get(i);
            if (integer<=0||integer==DIAL_ID_NOT){
                return  false;
            }
            if (i == 0) {
                id = integer;
            } else {
                if (id!=integer&&!isTrue){
                    isTrue=true;
                }
            }
        }
        return isTrue;
    }


    /**
     * Unlike haveCustomDialIds, a single valid id is enough: for [8] the size-one check inside the
     * loop returns true right after 8 passes validation. Lists of two or more follow the same
     * distinct-id rule.
     */
    public boolean haveJieLiCustomDialIds() {
        if (this.customWatchIds == null) {
            return false;
        }
        if (this.customWatchIds.size() < 1) {
            return false;
        }
        int id = 0;
        boolean isTrue = false;
        for (int i = 0; i < this.customWatchIds.size(); i++) {
            Integer integer = this.customWatchIds.get(i);
            if (integer<=0||integer==DIAL_ID_NOT){
                return  false;
            }
            if (this.customWatchIds.size()==1){
                return  true;
            }
            if (i == 0) {
                id = integer;
            } else {
                if (id!=integer&&!isTrue){
                    isTrue=true;
                }
            }
        }
        return isTrue;
    }

    /**
     * The early true depends on garveBexNum being 1, not on the list size. With garveBexNum 1,
     * [8,0] returns true after checking only 8. With garveBexNum 0, [8] falls through and returns
     * false, because no second id differs.
     */
    public boolean haveJieLiCustomDialIds1() {
        if (this.customWatchIds == null) {
            return false;
        }
        if (this.customWatchIds.size() < 1) {
            return false;
        }
        if (this.customWatchIds.size()<garveBexNum) {
            return false;
        }
        int id = 0;
        boolean isTrue = false;
        for (int i = 0; i < this.customWatchIds.size(); i++) {
            Integer integer = this.customWatchIds.get(i);
            if (integer<=0||integer==DIAL_ID_NOT){
                return  false;
            }
            if (garveBexNum==1){
                return  true;
            }
            if (i == 0) {
                id = integer;
            } else {
                if (id!=integer&&!isTrue){
                    isTrue=true;
                }
            }
        }
        return isTrue;
    }

    /**
     * 是否没有个性表盘
     *
     * @return true  没有个性表盘
     */
    public boolean haveNoGarveBex() {
        if (customWatchIds==null){
            return   true;
        }
        for (int i = 0; i < customWatchIds.size();i++){
            Integer integer = customWatchIds.get(i);
            if (integer>0&&integer!=DIAL_ID_NOT){
                return  false;
            }
        }
        return  true;
    }

    /**
     * 个性表盘 ids，跳过 DIAL_ID_NOT
     */
    public String getNordicCloudWatchId() {
        if (this.customWatchIds == null) {
            return "";
        }
        if (this.customWatchIds.isEmpty()) {
            return "";
        }
        String ids = "";
        for (int i : customWatchIds) {
            if (i==DIAL_ID_NOT){
                continue;
            }
            if (ids.equals("")) {
                ids = String.valueOf(i);
            } else {
                ids += "|" + i;
            }
        }
        return ids;
    }

    public String getNordicSystemWatchId() {
        if (this.systemWatchIds == null) {
            return "";
        }
        if (this.systemWatchIds.isEmpty()) {
            return "";
        }
        String ids = "";
        for (int i : systemWatchIds) {
            if (ids.equals("")) {
                ids = String.valueOf(i);
            } else {
                ids += "|" + i;
            }
        }
        return ids;
    }

    /**
     * Joins every id unfiltered, so [5,0xFFFF] gives "5|65535".
     */
    public String getNordicCustomWatchId() {
        if (this.customWatchIds == null) {
            return "";
        }
        if (this.customWatchIds.isEmpty()) {
            return "";
        }
        String ids = "";
        for (int i : customWatchIds) {
            if (ids.equals("")) {
                ids = String.valueOf(i);
            } else {
                ids += "|" + i;
            }
        }
        return ids;
    }

    /**
     * The result is "" or a run of zeros, so [0,3,0] gives "0|0" and [3,4] gives "".
     */
    public String getCustomWatchId() {
        if (this.customWatchIds == null) {
            return "";
        }
        if (this.customWatchIds.isEmpty()) {
            return "";
        }
        String ids = "";
        // only ids equal to 0 are collected
        for (int i : customWatchIds) {
            if (i!=0){
                continue;
            }
            if (ids.equals("")) {
                ids = String.valueOf(i);
            } else {
                ids += "|" + i;
            }
        }
        return ids;
    }

    public int getScreenAngleType() {
        return screenAngleType;
    }

    /**
     * Counts every entry, including 0 and DIAL_ID_NOT values.
     */
    public int getCustomGarveBexNum() {
        if (this.customWatchIds == null) {
            return 0;
        }
        return this.customWatchIds.size();
    }

    public boolean isHaveData() {
        return shape != -1 && width != 0 && height != 0;
    }

    /**
     * A zero or negative dimension gives false even when both are equal, so 0 by 0 is not square.
     */
    public boolean isSquare() {
        return width > 0 && height > 0 ? width == height : false;
    }

    /**
     * Ids that parse to 0 or less or to DIAL_ID_NOT return false before the list is searched;
     * otherwise it needs an exact value match.
     */
    public boolean isSameCustomWatchId(String id) {
        int wId = ValueUtils.parseIntSafe(id);
        if (wId <=0||wId==DIAL_ID_NOT) return false;
        if (this.customWatchIds == null) {
            return false;
        }
        if (this.customWatchIds.isEmpty()) {
            return false;
        }
        for (int i : this.customWatchIds) {
            if (i == wId) return true;
        }
        return false;
    }

    /**
     * Returns the first raw id without filtering, so 0 or DIAL_ID_NOT can come back; a null or
     * empty list also gives 0.
     */
    public int getMtkCustomWatchId() {

        if (this.customWatchIds == null) {
            return 0;
        }
        if (this.customWatchIds.isEmpty()) {
            return 0;
        }
        return customWatchIds.get(0);

    }

    /**
     * version, screenAngleType and customWatchImgPath are not reset; the lists are emptied in
     * place rather than replaced.
     */
    public void clear() {
        customWatchIds.clear();
        shape = -1;
        width = 0;
        height = 0;
        address = "";
        systemWatchIds.clear();
        customWatchIds.clear();
        garveBexNum=0;
        supportDeleteSort =false;
    }

    /**
     * 替换第一个匹配的个性表盘 id，id 为 0 时按 DIAL_ID_NOT 比较
     */
    public void replaceCustomWatchId(int id, int newId) {
        if (this.customWatchIds == null) {
            return;
        }
        if (this.customWatchIds.isEmpty()) {
            return;
        }
        for (int i = 0; i < this.customWatchIds.size(); i++) {
            int oid =this.customWatchIds.get(i);
            if (oid==0)oid=DIAL_ID_NOT;
            if (oid== id) {
                this.customWatchIds.set(i, newId);
                return;
            }
        }

    }

    public int getShape() {
        return shape;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getAddress() {
        return address;
    }

    public int getVersion() {
        return version;
    }
    /**
     * version comes from getPosition and screenAngleType from getCurrent. garveBexNum stays 0, so
     * the size checks in the variants ending in 1 never reject.
     */
    public GarveBexBean(GarveBexMessage message) {

        this.customWatchIds = message.getIds();
        this.shape = message.getStyle();
        this.width = message.getWidth();
        this.height = message.getHeight();
        this.version = message.getPosition();
        this.screenAngleType = message.getCurrent();
        this.systemWatchIds = message.getExtraIds();

    }

    /**
     * Maps fields differently from the message constructor: version from getComplication,
     * screenAngleType from getExtra, system ids from getNormalIds and supportDeleteSort from
     * getCustomId.
     */
    public GarveBexBean(GarveBexBean2 bean) {
        this.customWatchIds = bean.getCustomIds();
        this.shape = bean.getStyle();
        this.width = bean.getWidth();
        this.height =bean.getHeight();
        this.version =bean.getComplication();
        this.screenAngleType =bean.getExtra();
        this.systemWatchIds = bean.getNormalIds();
        this.garveBexNum =bean.getDialIndex();
        this.supportDeleteSort =bean.getCustomId();
    }

    public int getGarveBexNum() {
        return garveBexNum;
    }

    public boolean isSupportDeleteSort() {
        return supportDeleteSort;
    }

    /**
     * Neither constructor fills the address, so callers set it here; clear() sets it back to "".
     */
    public void setAddress(String address) {
        this.address = address;
    }


    public Map<String, String> getCustomWatchImgPath() {
        return customWatchImgPath;
    }

    public void setCustomWatchImgPath(Map<String, String> customWatchImgPath) {
        this.customWatchImgPath = customWatchImgPath;
    }
}
