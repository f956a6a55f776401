package app.bean;

/**
 * <p><b>Summary:</b></p>
 * <p>The {@code DialDownloadInfo} class holds data for a dial (watch face) download.</p>
 *
 * <p><b>Fields:</b></p>
 * <ul>
 *     <li>{@code items} – An array of strings with the dial download data.</li>
 * </ul>
 */
public class DialDownloadInfo extends BaseBean {
    public DialDownloadInfo() {
        super(BeanType.GarveBexDownload);
    }

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public String[] items;
}
