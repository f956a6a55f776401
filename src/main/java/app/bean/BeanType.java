package app.bean;

/**
 * <p><b>Summary:</b></p>
 * <p>The {@code BeanType} enum lists the kinds of data exchanged with the watch.</p>
 *
 * <p><b>Categories:</b></p>
 * <ul>
 *     <li><b>Watch Status:</b> {@code WatchInfo}, {@code Battery}, {@code Unit}, {@code Headset}</li>
 *     <li><b>Controls:</b> {@code FindPhone}, {@code Camera}</li>
 *     <li><b>Dial (Watch Face):</b> {@code GarveBex}, {@code GarveBexDownload}</li>
 *     <li><b>Health Data:</b> {@code Step}, {@code StepPart}, {@code Temp}, {@code TempPart},
 *         {@code Heart}, {@code HeartPart}, {@code Bp}, {@code BpPart}, {@code Bo}, {@code BoPart}</li>
 *     <li><b>Sleep & Sports:</b> {@code Sleep}, {@code Sport}, {@code SportPart}</li>
 *     <li><b>ECG:</b> {@code EcgPart}, {@code EcgSend}, {@code EcgSet}, {@code EcgSetInfo}</li>
 *     <li><b>Others:</b> {@code QrCodeAppList}, {@code MtkBean}</li>
 * </ul>
 */
public enum BeanType {
    WatchInfo,//健康手表状态信息
    Battery,//电池
    FindPhone,//找手机
    Camera,//拍照
    GarveBex,//表盘
    GarveBexDownload,//表盘下载
    Unit,//单位
    Headset,//耳机

    Step,//计步
    StepPart,//计步分时
    Temp,//体温
    TempPart,//体温分时
    Heart,//心率
    HeartPart,//心率分时
    Bp,//血压
    BpPart,//血压分时
    Bo,//血氧
    BoPart,
    /**
     * 睡眠
     */
    Sleep,
    Sport,
    SportPart,

    /**
     * 心电
     */
    EcgPart,
    EcgSend,
    EcgSet,
    EcgSetInfo,

    /**
     * 二维码
     */
    QrCodeAppList,

    MtkBean;

    public static BeanType[] getAll(){
        return new BeanType[]{WatchInfo, Battery, FindPhone, Camera, GarveBex, GarveBexDownload, Unit, Headset, Step, StepPart, Temp, TempPart, Heart, HeartPart, Bp, BpPart, Bo, BoPart, Sleep, Sport, SportPart, EcgPart, EcgSend, EcgSet, EcgSetInfo, QrCodeAppList, MtkBean};
    }
}
