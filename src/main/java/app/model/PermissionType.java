/*
 * Groups of runtime permissions the app asks for, such as BLE search, location, phone, SMS,
 * contacts, storage and camera. allValues returns a new array of all ten constants in declaration
 * order on each call.
 */
package app.model;

public enum PermissionType {
    //ble
    SearchBLE,
    //ble摄像头
    CameraSearchBLE,
    //后台位置
    BackgroundLocation,
    //运动和后台位置
    SportAndBakLocation,
    //运动
    Sport,
    //电话
    PhoneCall,
    //短信
    Sms,
    //联系人
    Contacts,
    //存储权限
    Storage,
    //相机，存储
    CameraAndStorage
    ;

    public static PermissionType[] allValues() {
        return new PermissionType[]{
                SearchBLE,
                CameraSearchBLE,
                BackgroundLocation,
                SportAndBakLocation,
                Sport,
                PhoneCall,
                Sms,
                Contacts,
                Storage,
                CameraAndStorage
        };
    }
}
