/*
 * Builds a chat request from the question, the session and the device values set by init. It
 * streams the reply through readReply in the repository's callback and hands the text or media
 * answer to the view. A failed request instead pushes a state to the watch through
 * updateChatState. View calls in the callbacks are guarded by isViewDetached, and onDestroy
 * disposes the held request.
 */
package aichat;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTReq;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.mvp.BasePresenter;
import app.repository.ChatGptRepository;
import app.util2.Logger;
import app.watchfile.api.WatchFileBridge;
import callback.ResponseCallback;
import io.reactivex.disposables.Disposable;
import nordic.command.NordicCommandSender;
import okhttp3.ResponseBody;

/**
 * AI chat for the watch: sends a question to the chat stream, reads the streamed reply (one JSON
 * object a line, optionally after "data:"; "result" pieces make up a text answer, "url" marks a
 * media answer, "token" renews the chat token) and hands it to the view; answers go back to the
 * watch through updateChatState.
 */
public class AIChatPresenter extends BasePresenter<WatchFileBridge, AIChatPresenter> {
    /**
     * Set by init and sent with every request; it stays null until init is called.
     */
    private String firmwareVersion;
    /**
     * Device id used when sendChat is given a null address.
     */
    private String address;
    /**
     * Kept so onDestroy can dispose the request; each sendChat overwrites it.
     */
    private Disposable disposable;

    public AIChatPresenter(WatchFileBridge view) {
        super(view);
    }

    public void init(String firmwareVersion, String address) {
        this.firmwareVersion = firmwareVersion;
        this.address = address;
    }

    public void sendChat(String content, String address, String sessionId) {
        BaiduChatGPTReq req = new BaiduChatGPTReq();
        req.setQuery(content);
        req.setSessionId(sessionId);
        // A caller's address wins; null falls back to the one given to init.
        req.setDeviceId(address != null ? address : this.address);
        req.setFirmwareVersion(firmwareVersion);
        disposable = new ChatGptRepository().chat(req, new ResponseCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                readReply(body, sessionId);
            }

            @Override
            public void onFailure(FailBean failBean) {
                Logger.error("AIChatPresenter chat failed: " + (failBean == null ? null : failBean.getMessage()));
                if (!isViewDetached()) {
                    // Pushes chat state 2 for user 1 with no text; nothing is pushed once the view
                    // is detached.
                    updateChatState(1, 2, "");
                }
            }
        });
    }

    private void readReply(ResponseBody body, String sessionId) {
        // A missing body or a closed screen ends here without any view call.
        if (body == null || isViewDetached()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(body.byteStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed and a leading "data:" is removed, so both "data: {...}" and a
                // bare "{...}" parse; blank lines and any line not starting with "{" are skipped.
                line = line.trim();
                if (line.startsWith("data:")) {
                    line = line.substring(5).trim();
                }
                if (line.isEmpty() || !line.startsWith("{")) {
                    continue;
                }
                JSONObject obj = new JSONObject(line);
                // A token and a url in one object are both handled, token first.
                if (obj.has("token")) {
                    view.requestFile(obj.getString("token"));
                }
                if (obj.has("url")) {
                    view.sendFileInfo(obj.getString("url"), obj.optString("title"), obj.optString("subText1"),
                            obj.optString("subText2"), sessionId);
                    // A media answer ends reading at once: text gathered so far is dropped and
                    // sendFileData is not called.
                    return;
                }
                // optString gives "" for a missing key, so objects without "result" add nothing;
                // for example {"result":"Hel"} then {"result":"lo"} yield "Hello".
                text.append(obj.optString("result"));
            }
        } catch (IOException | JSONException e) {
            // A read or parse error stops the loop but still falls through, so the text read
            // before that line is sent.
            Logger.error("AIChatPresenter bad reply: " + e.getMessage());
        }
        if (!isViewDetached()) {
            view.sendFileData(text.toString(), sessionId);
        }
    }

    /**
     * Sends the chat state and text to the watch, cut to the length the watch accepts.
     */
    public void updateChatState(int user, int chatState, String message) {
        if (message == null) {
            message = "";
        }
        // getSyncState gives the longest text the watch takes; with no view there is no limit, and
        // a value of zero or less also leaves the text whole. For example, a limit of 5 cuts
        // "Hello world" to "Hello".
        int maxLength = isViewDetached() ? message.length() : view.getSyncState();
        if (maxLength > 0 && message.length() > maxLength) {
            message = message.substring(0, maxLength);
        }
        NordicCommandSender.pushAIChatGPTMessage(user, chatState, message);
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
