/*
 * Plays raw audio byte arrays one after another. enqueueAudioData writes each array to a temporary
 * .wav file, adds it to fileQueue, and uses the busy flag to decide whether playback must be
 * started. handPostPlay peeks the head of the queue and playFile builds a fresh MediaPlayer for
 * it. When the player finishes, onCompletion marks the first chat bean whose session id equals
 * sessionId as not playing, and onComplete removes and deletes the head file and plays the next
 * one until the queue is empty. The single shared instance means fileQueue, busy, sessionId and
 * chatBeans are shared by every caller, and clearAll or resetState drop everything queued.
 */
package app.audio2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.rd.rdlitepal.bean.table.AIChatBean;

import app.util2.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 媒体播放管理器，按队列依次播放音频文件.
 */

public class MediaManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * 媒体管理器实例.
     */
    public static volatile MediaManager instance; // 单例管理器实例

    /**
     * 获取媒体管理器实例.
     *
     * @param context 上下文
     * @return 媒体管理器实例
     */
    // 获取单例实例的方法
    public static MediaManager getInstance(Context context) {
        // 如果实例为 null，则创建新的 MediaManager 实例
        if (instance == null) {
            // 同步锁定类，以确保线程安全
            synchronized (MediaManager.class) {
                // 再次检查实例是否为 null，以避免多线程环境下的冲突
                if (instance == null) {
                    // Double-checked locking on the volatile field creates the instance once. Any
                    // later call returns that same object, whatever context is passed in.
                    instance = new MediaManager(context);
                }
            }
        }
        // 返回实例
        return instance;
    }

    /**
     * 媒体播放器.
     */
    public MediaPlayer player;

    /**
     * 完成监听器.
     */
    public CompleteListener completeListener;
    /**
     * 进度计时器.
     */
    public Timer progressTimer;

    /**
     * 播放进度.
     */
    public int position;

    /**
     * 是否忙碌.
     */
    public volatile boolean busy = false;
    /**
     * 文件队列.
     */
    public final LinkedBlockingQueue<File> fileQueue = new LinkedBlockingQueue<>();
    /**
     * 会话ID.
     */
    public String sessionId = "";

    /**
     * Ai聊天Bean列表.
     */
    public List<AIChatBean> chatBeans = new ArrayList<>();

    // 构造函数
    public MediaManager(Context context) {
        // The player exists from construction on, with this object registered as its completion
        // and error listener, so playback callbacks come back into onCompletion and onError.
        this.createPlayer();
    }

    /**
     * 添加聊天记录.
     *
     * @param chatBean 聊天记录对象
     */
    public void addChatBean(AIChatBean chatBean) {
        // 检查聊天记录对象是否为null
        if (chatBean != null) {
            // 将聊天记录添加到聊天记录列表中
            this.chatBeans.add(chatBean);
        }
    }

    /**
     * 添加音频数据到文件队列.
     *
     * @param data 音频数据（byte数组）
     */
    public void enqueueAudioData(byte[] data) {
        // 声明临时文件对象和文件输出流对象
        File tempFile = null;
        FileOutputStream fos = null;

        try {
            // 创建一个临时的音频文件，文件名为当前系统时间的字符串，后缀名为 .wav
            tempFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".wav");
            Logger.debug("MediaManager tempFileName:" + tempFile.getAbsolutePath());
        } catch (Exception e) {
            // 捕获并打印异常
            e.printStackTrace();
        }

        // 如果临时文件创建失败，打印日志并返回
        if (tempFile == null) {
            // If no temp file could be made, the audio is dropped and never queued.
            Logger.debug("MediaManager addData tempFile = null");
            return;
        }

        // 如果临时文件不存在，则创建新的文件
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // 将音频数据写入临时文件
            fos = new FileOutputStream(tempFile);
            // The whole array is written in one call. A write or close error is only printed and
            // does not stop the queuing step below.
            fos.write(data);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 关闭文件输出流
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // 将临时文件添加到音频文件队列中
            fileQueue.add(tempFile);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // 如果当前状态为非忙碌且音频文件队列不为空
        if (!busy && fileQueue.size() > 0) {
            // busy is set before playback starts, so calls made while a file is playing only queue
            // their data. onComplete later picks that data up from the head.
            busy = true;
            Logger.debug("MediaManager addData handPostPlay");
            // 开始播放队列中的文件
            handPostPlay();
        }
    }

    /**
     * 取消进度计时器.
     */
    public final void cancelProgressTimer() {
        // 如果进度计时器存在
        if (progressTimer != null) {
            // 取消计时器
            progressTimer.cancel();
            // 将计时器设置为空
            progressTimer = null;
        }
    }

    /**
     * 处理播放完成后的回调操作.
     *
     * @param success 播放是否成功
     */
    public final void onComplete(boolean success) {
        // 如果队列不为空且播放成功
        if (success && fileQueue.size() > 0) {
            // 获取并删除队列头部的文件
            File thisFile = fileQueue.poll();
            // 如果文件存在，则删除
            if (thisFile.exists()) {
                // handPostPlay left the head in place with peek, so the polled file is the one
                // that just finished. Deleting it removes the temp copy written by
                // enqueueAudioData.
                thisFile.delete();
            }
        }

        // 如果队列为空，设置为非忙碌状态
        if (fileQueue.isEmpty()) {
            // With nothing left, busy is cleared, so the next enqueueAudioData call starts
            // playback again.
            busy = false;
            return;
        }
        // 继续播放下一个文件
        busy = true;
        // Each completion plays the next head, so the queue is drained one file per onCompletion
        // callback.
        handPostPlay();
    }

    /**
     * 播放队列头部的文件.
     */
    public final void handPostPlay() {
        // peek keeps the file at the head until onComplete, or the failure path in playFile,
        // removes it.
        if (fileQueue.size() > 0) {
            File file = fileQueue.peek();
            Logger.debug("MediaManager [handPostPlay]");
            // 如果文件对象为空，则调用 onComplete(true) 方法
            if (file == null) {
                // A null head means the queue was emptied after the size check. onComplete(true)
                // then finds it empty and clears busy.
                onComplete(true);
                return;
            }
            // 播放文件
            playFile(file);
        }
    }

    /**
     * 创建媒体播放器.
     */
    public final void createPlayer() {
        // 创建媒体播放器
        player = new MediaPlayer();
        // 设置音频流类型为媒体
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 设置播放完成监听器
        player.setOnCompletionListener(this);
        // 设置播放错误监听器
        player.setOnErrorListener(this);
    }

    /**
     * 启动定时器任务，定时检查播放器状态并更新进度.
     */
    public final void scheduleProgressTimer() {
        // 如果进度定时器为null，则创建并配置计时器
        if (progressTimer == null) {
            // The timer is reused if one exists, so each call adds one more 500 ms task to it
            // until cancelProgressTimer runs.
            progressTimer = new Timer();
        }
        // 安排TimerTask在延迟500毫秒后，每500毫秒执行一次
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // 如果播放器不为null，则更新当前播放位置
                    if (player != null) {
                        // Runs on the timer thread and stores the playback position in
                        // milliseconds. An exception from a player in a bad state is caught and
                        // printed.
                        position = player.getCurrentPosition();
                    } else {
                        // 否则，取消进度定时器
                        cancelProgressTimer();
                    }
                } catch (Exception e) {
                    // 捕获并打印异常堆栈跟踪
                    e.printStackTrace();
                }
            }
        }, 500L, 500L);
    }

    /**
     * 播放URL音频文件.
     *
     * @param path 音频文件路径
     * @return 播放是否成功
     */
    public boolean playUrl(String path) {
        // 如果播放器为null，则创建播放器
        if (player == null) {
            // player is null after releasePlayer or clearAll, and is rebuilt here on demand.
            createPlayer();
        }
        try {
            // 重置播放器，将其恢复到未初始化状态
            player.reset();
            // 检查路径是否是URL
            if (path.contains("http") || path.contains("https")) {
                // 使用setDataSource方法设置路径
                player.setDataSource(path);
                // 异步准备播放器
                player.prepareAsync();
            } else {
                // 打印调试信息
                Logger.debug("MediaManager MediaPlayer setDataSource");
                // 使用setDataSource方法设置路径
                player.setDataSource(path);
                // 同步准备播放器
                player.prepare();
            }
            // 设置OnPreparedListener，当播放器准备好时，开始播放
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                // Playback and the progress timer start only once this listener runs.
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 打印调试信息
                    Logger.debug("MediaManager MediaPlayer onPrepared start");
                    // 开始播放
                    mp.start();
                    // 启动进度计时器
                    scheduleProgressTimer();
                }
            });
        } catch (Exception e) {
            // 如果有异常，返回false
            return false;
        }
        // 如果播放成功，返回true
        return true;
    }

    /**
     * 播放音频文件.
     *
     * @param file 音频文件
     */
    public void playFile(File file) {
        // 如果播放器为null，则创建播放器
        if (player == null) {
            createPlayer();
        } else {
            // 释放播放器
            releasePlayer();
            // Each file gets a brand-new player. releasePlayer also cancels the progress timer,
            // and playFile never restarts it.
            createPlayer();
        }
        // On any failure the file is dropped from the queue with busy cleared, so the next
        // enqueueAudioData call starts from the file after it.
        FileInputStream fis = null;
        try {
            // 创建一个文件输入流
            fis = new FileInputStream(file);
            // The data source is set from the open descriptor, so the stream has to stay open
            // until prepare has run; it is closed in the finally block.
            Logger.debug("MediaManager playFile fd:" + fis.getFD());
            // 设置数据源为文件输入流
            player.setDataSource(fis.getFD());
            // 准备播放
            player.prepare();
            // 设置准备好后的监听器，以便在准备好后开始播放
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Logger.debug("MediaManager MediaPlayer onPrepared start");
                    // 开始播放
                    mp.start();
                }
            });
        } catch (Exception e) {
            // 设置状态为非忙碌
            busy = false;
            // 捕获并打印异常信息
            e.printStackTrace();
            // Removing and deleting the failed file moves the head on to the next file.
            fileQueue.remove(file);
            file.delete();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清空所有数据.
     */
    public void clearAll() {
        // 释放播放器资源
        releasePlayer();

        // 清空文件队列
        if (fileQueue != null) {
            // Emptying the queue here does not touch busy; resetState clears busy after calling
            // this method.
            fileQueue.clear();
        }

        // 清空聊天记录
        chatBeans.clear();
    }

    /**
     * 播放完成回调.
     *
     * @param mp 媒体播放器
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.debug("MediaManager onCompletion");
        // 遍历聊天记录列表
        for (int i = 0; i < chatBeans.size(); i++) {
            // Only the first bean with a matching session id is updated per completion. The break
            // stops the loop right after remove shifts the indices.
            AIChatBean chatBean = chatBeans.get(i);
            // 判断聊天记录的会话ID与当前会话ID是否相同
            if (chatBean.getSessionId().equals(sessionId)) {
                chatBean.setPlaying(false);
                chatBean.save();
                // 移除该聊天记录
                chatBeans.remove(i);
                break;
            }
        }
        // 处理播放完成后的回调
        onComplete(true);
        // 如果回调监听器不为null，则执行回调
        if (null != completeListener && !busy) {
            // The listener fires only when onComplete left busy false, that is, when the queue has
            // been fully played.
            completeListener.onComplete();
        }
    }

    /**
     * 播放错误回调.
     *
     * @param mp    媒体播放器
     * @param what  错误码
     * @param extra 附加错误码
     * @return 返回false表示未处理该错误
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.debug("MediaManager onError");
        // Returning false makes MediaPlayer call onCompletion afterwards. onComplete(true) then
        // deletes the failed head file and moves on to the next one.
        busy = false;
        return false;
    }

    /**
     * 重置状态.
     */
    public void resetState() {
        clearAll();
        // busy is cleared after clearAll, so the next enqueueAudioData call restarts playback.
        busy = false;
    }

    /**
     * 设置当前会话ID.
     *
     * @param sessionId 会话ID
     */
    public void setSessionId(String sessionId) {
        // onCompletion matches chat beans against this value.
        this.sessionId = sessionId;
    }

    /**
     * 完成监听器接口.
     */
    public interface CompleteListener {
        /**
         * Called from onCompletion once the queue is drained.
         */
        void onComplete();
    }

    /**
     * 释放播放器资源.
     */
    public void releasePlayer() {
        // 如果播放器不为空
        if (player != null) {
            // 停止播放器
            player.stop();
            // 释放播放器资源
            player.release();
            // 将播放器设置为空
            player = null;
        }
        // 取消进度计时器
        cancelProgressTimer();
    }

    // 设置完成监听器的方法
    public void setOnCompleteListener(CompleteListener listener) {
        // A single listener is held; setting a new one replaces the previous one.
        this.completeListener = listener;
    }

}
