/*
 * Holds an error number, message, type and result. toString joins all four into one labelled line.
 */
package app.device.reply;

/**
 * 错误信息
 */
public class ErrorResult {
    public int errNo;
    public String errMsg;
    public String type;
    public String result;

    public int getErrNo() {
        return errNo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "err_no:"+errNo + " err_msg:"+errMsg + " type:" + type + " result:" + result;
    }
}
