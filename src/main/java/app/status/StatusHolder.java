package app.status;

/**
 * 用于保存和管理状态信息的类.
 */
public class StatusHolder {
    /**
     * Fields are public, so the setters are not the only writers. text stays null and both flags
     * false until set, and the getters return whatever was last assigned.
     */
    public String text;      // 状态文本
    public boolean visible;   // 可见性标志
    public boolean ready;     // 准备就绪标志

    /**
     * 获取状态文本.
     *
     * @return 状态文本
     */
    public String getText() {
        return this.text;
    }

    /**
     * 检查状态是否准备就绪.
     *
     * @return 如果准备就绪则返回true，否则返回false
     */
    public boolean isReady() {
        return this.ready;
    }

    /**
     * 检查状态是否可见.
     *
     * @return 如果可见则返回true，否则返回false
     */
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * 设置准备就绪状态.
     *
     * @param ready 准备就绪状态
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * 设置状态文本.
     *
     * @param text 状态文本
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 设置可见性状态.
     *
     * @param visible 可见性状态
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
