/*
 * Feeds a RecyclerView with a dial market: row 0 is always a banner carousel, followed by market
 * title rows, each trailed by that market's dial rows. The items list keeps a placeholder object
 * at index 0 so adapter positions and list indexes match. buildItems flattens market responses
 * into header and DialData entries, and appendMarketList adds them and announces them as an
 * inserted range. Binding a title row also pushes its title into the banner row's title view
 * through the cached bannerHolder. Binding a dial row points the shared dialBinding field at that
 * row, so adjustDialSize and setIconSize resize its icon.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdhttp.bean.http.garvebex.DialBannerRes;
import com.rd.rdhttp.bean.http.garvebex.DialMarketListRes;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.tengfei.view.DialTitleView;
import com.stx.xhb.androidx.XBanner;

import app.binding.DialMarketItemBinding;
import app.binding.DialMarketTitleItemBinding;
import app.binding.GarveBexHeadItemBinding;
import app.data.AppPrefs;
import com.stx.xhb.androidx.entity.BaseBannerInfo;
import app.image.ImageLoader;
import app.listener.DialActionListener;
import com.stx.xhb.androidx.transformers.Transformer;
import app.util2.DensityUtils;
import app.util2.ScreenUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘市场列表适配器
 */
public class DialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Item类型常量
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    // 数据
    public final List<Object> items = new ArrayList<>();
    public final Context context;
    /**
     * Column width in pixels used by every dial icon; it is computed once in the constructor and
     * not updated afterwards.
     */
    public final int itemWidth;
    /**
     * Read once at construction; adjustDialSize falls back to its width and height when a dial has
     * no usable screen size.
     */
    public GarveBexBean garveBex;
    public DialActionListener actionListener;
    /**
     * Last bound banner holder; it stays null until row 0 has been bound, and title rows skip the
     * banner update until then.
     */
    public BannerViewHolder bannerHolder;
    public DialTitleView.OnFunctionClickListener titleClickListener;

    /**
     * Set to the binding of the dial row being bound before its icon is sized. setIconSize
     * resizes that row's icon.
     */
    public DialMarketItemBinding dialBinding;

    // 构造函数
    public DialAdapter(@NonNull Context context, int spanCount) {
        this.context = context;
        // 添加一个虚拟 Item 占位，让 onBindViewHolder 的 position=0 对应 Banner
        // 实际 items 中 SectionHeader / DialData 从 index=1 开始
        items.add(new Object());

        garveBex = AppPrefs.getInstance().getGarveBex();

        // 计算瀑布流布局的列宽
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int behindWidth = DensityUtils.dp2px(context, 15.0f);
        // Example: a 1080 px screen with spanCount 2, where dp2px gives 45 for 15 dp and 60 for 20
        // dp: (1080 - 90) / 2 - 60 = 435 px.
        this.itemWidth = (int) (((screenWidth - behindWidth*2) * 1.0f) / spanCount - DensityUtils.dp2px(context, 20.0f));
    }

    /**
     * Banner图片加载回调
     */
    private void loadBannerImage(XBanner xBanner, Object model, View view, int position) {
        // The cast holds because the carousel is fed the banners list in bindBanner, and that list
        // only ever receives BannerItem objects.
        BannerItem banner = (BannerItem) model;
        // getImagePath returns the stored string typed as Object, so toString yields the path
        // itself.
        String imageUrl = banner.getImagePath().toString();
        ImageView imageView = view.findViewById(R.id.iv_dial_banner);
        ImageLoader.loadWithResId(context, imageUrl, R.drawable.bg_dial, imageView);
    }

    // RecyclerView核心方法
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Position 0 is the banner whatever the list holds there; any later entry that is not a
        // SectionHeader, including blank DialData entries, becomes a dial row.
        if (position == 0) {
            return TYPE_BANNER;
        } else if (item instanceof SectionHeader) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            GarveBexHeadItemBinding bannerBinding = GarveBexHeadItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BannerViewHolder(bannerBinding);
        } else if (viewType == TYPE_HEADER) {
            DialMarketTitleItemBinding headerBinding = DialMarketTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TitleViewHolder(headerBinding);
        } else {
            // Each new dial row overwrites dialBinding, but rows are bound later and in any order,
            // so DialViewHolder.bind sets it again before resizing.
            dialBinding = DialMarketItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DialViewHolder(dialBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            // Cached so that later title-row bindings can update the banner's title view.
            bannerHolder = (BannerViewHolder) holder;
            bannerHolder.bindBanner();
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(position);
            // 每次 HEADER 绑定时同步更新 title，确保 RecyclerView 复用 holder 后 title 不丢失
            if (bannerHolder != null) {
                bannerHolder.bindHeader(position);
            }
        }else if (holder instanceof DialViewHolder) {
            ((DialViewHolder) holder).bind(position);
        }
    }

    // 公共方法
    public List<BannerItem> banners = new ArrayList<>();

    /**
     * 构建展示列表：每个市场项以 SectionHeader 开头，后跟该市场下的表盘
     * 若某市场下无表盘，填充 6 个空 DialData
     */
    public final List<Object> buildItems(List<DialMarketListRes> allMarkets) {
        // Builds a separate list and leaves items untouched; the caller adds it, as
        // appendMarketList does. Example: market A with 3 dials and market B with none give
        // [header A, 3 dials, header B, 6 blank DialData].
        List<Object> list = new ArrayList<>();
        // Empty input yields an empty list, with no header either.
        if (allMarkets.isEmpty()) {
            return list;
        }
        for (DialMarketListRes market : allMarkets) {
            // 添加分组标题
            SectionHeader header = new SectionHeader();
            header.setTitle(market.getTitle());
            header.setDialStyle(market.getDialStyle());
            list.add(header);
            // 添加该市场下的表盘
            List<DialData> contents = market.getResult();
            if (contents.isEmpty()) {
                for (int i = 0; i < 6; i++) {
                    list.add(new DialData());
                }
            } else {
                list.addAll(contents);
            }
        }
        return list;
    }

    public void resetItems() {
        items.clear();
        // 重新加入虚拟占位，保持 position=0 对应 Banner 的设计
        items.add(new Object());
        // A full refresh is used because every row except the banner placeholder has been removed.
        notifyDataSetChanged();
    }

    /**
     * Runs from the BannerViewHolder constructor, so it sets up each new banner view. It fills
     * banners from the stored list; an empty stored list leaves the current banners as they are.
     */
    public final void initBanner(GarveBexHeadItemBinding binding) {
        binding.dialBanner.setPageTransformer(Transformer.Alpha);
        // Registers loadBannerImage as the callback that loads each carousel page's image.
        binding.dialBanner.loadImage(this::loadBannerImage);

        ArrayList<DialBannerRes> bannerList = AppPrefs.getInstance().getDialBannerList();
        if (!bannerList.isEmpty()) {
            banners.clear();
            for (DialBannerRes bannerRes : bannerList) {
                BannerItem bannerInfo = new BannerItem();
                bannerInfo.setImagePath(bannerRes.getImagePath());
                bannerInfo.setId(String.valueOf(bannerRes.getId()));
                banners.add(bannerInfo);
            }
        }
    }

    /**
     * The placeholder added by the constructor and by resetItems keeps this false unless items is
     * emptied directly.
     */
    public boolean isItemsEmpty() {
        return items.isEmpty();
    }

    public void setBanners(ArrayList<DialBannerRes> bannerList) {
        // An empty list keeps the current banners and triggers no refresh.
        if (bannerList.isEmpty()) {
            return;
        }
        // Rebuilding and then notifying position 0 rebinds the banner holder, whose bindBanner
        // passes the new list to the carousel.
        banners.clear();
        for (DialBannerRes bannerRes : bannerList) {
            BannerItem bannerInfo = new BannerItem();
            bannerInfo.setImagePath(bannerRes.getImagePath());
            bannerInfo.setId(String.valueOf(bannerRes.getId()));
            banners.add(bannerInfo);
        }
        // 只更新 position 0（Banner）
        notifyItemChanged(0);
    }

    public final void setIconSize(int width, int height) {
        // Acts on the dial row being bound. The icon's layout params must be
        // LinearLayout.LayoutParams, or the cast throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialBinding.icon.getLayoutParams();
        params.height = height;
        params.width = width;
        dialBinding.icon.setLayoutParams(params);
    }

    public void setActionListener(DialActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * 追加市场列表到末尾
     */
    public void appendMarketList(List<DialMarketListRes> marketList) {
        // Nothing is added or notified for an empty list.
        if (marketList.isEmpty()) {
            return;
        }
        List<Object> added = buildItems(marketList);
        items.addAll(added);
        // The range is sized by row count. Example: with 1 row before, two markets of 3 dials add
        // 8 rows, so size is 9, appendStart is 9 - 8 = 1, and positions 1 to 8 are inserted.
        int appendStart = items.size() - added.size();
        // A non-empty market list always yields at least one header, so appendStart equals the old
        // size and this check passes.
        if (appendStart >= 0 && appendStart < items.size()) {
            notifyItemRangeInserted(appendStart, added.size());
        }
    }

    /**
     * Read only when a banner holder is constructed, so this must be set before the banner row is
     * first created.
     */
    public void setDialTitleViewClickListener(DialTitleView.OnFunctionClickListener dialTitleViewListener) {
        this.titleClickListener = dialTitleViewListener;
    }

    // 内部类：Banner ViewHolder
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public GarveBexHeadItemBinding binding;

        public BannerViewHolder(@NonNull GarveBexHeadItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

            initBanner(binding);
            // The title listener is copied at creation; a later setDialTitleViewClickListener call
            // does not reach an existing holder.
            binding.dialTitleView.setOnFunctionClickListener(titleClickListener);
        }

        public void bindBanner() {
            // Hands the current banners list to the carousel, together with the layout each banner
            // page is drawn in.
            binding.dialBanner.setBannerData(R.layout.layout_dial_xbanner_item, banners);
        }

        /**
         * 同步更新 DialTitleView 的 title
         */
        public void bindHeader(int position) {
            if (items == null || items.isEmpty()) {
                return;
            }
            Object item = items.get(position);
            if (!(item instanceof SectionHeader)) {
                return;
            }
            SectionHeader header = (SectionHeader) item;
            // The first market's header fills TitleTv1, the second market's TitleTv2
            int headerIndex = 0;
            // Counts SectionHeader entries from index 1 through position. Example: with
            // [placeholder, header A, dial, dial, header B], position 4 gives headerIndex 2, so
            // B's title goes to TitleTv2; a third or later header updates neither view.
            for (int i = 1; i <= position; i++) {
                if (items.get(i) instanceof SectionHeader) {
                    headerIndex++;
                }
            }
            if (headerIndex == 1) {
                binding.dialTitleView.setTitleTv1(header.getTitle());
            } else if (headerIndex == 2) {
                binding.dialTitleView.setTitleTv2(header.getTitle());
            }
        }

    }

    // 内部类：分组标题 ViewHolder
    public class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public DialMarketTitleItemBinding binding;
        public TextView titleView;
        /**
         * Starts as an empty header, so a click before any bind reports an empty title and style.
         */
        public SectionHeader item = new SectionHeader();

        public TitleViewHolder(@NonNull DialMarketTitleItemBinding rootView) {
            super(rootView.getRoot());
            binding = rootView;
            titleView = rootView.itemText;
        }

        public void bind(int position) {
            Object entry = items.get(position);
            // If the entry is not a SectionHeader, the header from the previous bind is kept.
            if (entry instanceof SectionHeader) {
                item = (SectionHeader) entry;
            }
            titleView.setText(item.getTitle());

            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (actionListener != null){
                // Reports the bound market's title and dial style to the listener.
                actionListener.onTitleClick(item.getTitle(),item.getDialStyle());
            }
        }
    }

    // ==================== 内部类：表盘列表项 ViewHolder ====================

    public class DialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        public ImageView imageView;
        public DialMarketItemBinding rowBinding;

        public DialViewHolder(@NonNull DialMarketItemBinding binding) {
            super(binding.getRoot());
            rowBinding = binding;
            imageView = binding.icon;
            nameView = binding.text;
        }

        /**
         * Set on each bind and reported when the icon is clicked.
         */
        public DialData dial;

        public void bind(int position) {
            Object entry = items.get(position);
            if (entry instanceof DialData){
                dial = ( DialData) entry;
            }
            // 根据 screenType 和 screenSize 动态调整 icon 尺寸
            dialBinding = rowBinding;
            adjustDialSize(dial);
            nameView.setText(dial.getDialName());
            String imageUrl = dial.getImagePath();
            ImageLoader.loadWithResId(context,imageUrl, R.drawable.bg_dial, imageView);
            // Only the icon is clickable, not the whole row.
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (actionListener != null){
                actionListener.onDialClick(dial);
            }
        }

    }

    /**
     * 根据 screenType 和 screenSize 动态设置表盘预览图尺寸
     * screenSize 格式为 宽*高
     */
    public final void adjustDialSize(DialData data) {
        // A screenType that parses to 0 sizes the icon from screenSize; any other value gets a
        // square icon of itemWidth.
        if (ValueUtils.parseIntSafe(data.getScreenType()) == 0) {
            int w = 0, h = 0;
            String screenSize = data.getScreenSize();
            if (!ValueUtils.isEmptyString(screenSize)) {
                // Example: "240*280" splits into 240 and 280; any other part count leaves both
                // values at 0 and triggers the fallback below.
                String[] parts = screenSize.split("\\*");
                if (parts.length == 2) {
                    w = ValueUtils.parseIntSafe(parts[0]);
                    h = ValueUtils.parseIntSafe(parts[1]);
                }
            }
            // 尺寸无效时使用当前手表的尺寸
            if (w <= 0 || h <= 0) {
                w = garveBex.getWidth();
                h = garveBex.getHeight();
            }
            if (w == h && w > 0) {
                setIconSize(itemWidth, itemWidth);
            } else if (w > 0 && h > 0) {
                // 宽高不等：宽度固定，高度按长短边之比放大
                float ratio;
                // Example with itemWidth 435: 240*280 gives ratio 280/240 ≈ 1.167, so the icon is
                // 435 by 507. A size of 280*240 also gives 435 by 507, because the longer side
                // always sets the height. A size of 454*454 takes the square branch above.
                if (w > h) {
                    ratio = w * 1.0f / h;
                    setIconSize(itemWidth, (int) (itemWidth * ratio));
                } else {
                    ratio = h * 1.0f / w;
                    setIconSize(itemWidth, (int) (itemWidth * ratio));
                }
            } else {
                // Reached only when the watch's own width and height are unusable too.
                setIconSize(itemWidth, itemWidth);
            }
        } else {
            setIconSize(itemWidth,itemWidth);
        }
    }

    /**
     * Adds one to the download count of the first DialData whose id matches. An empty id, an empty
     * list or no match changes nothing, and no notify call is made.
     */
    public void incrementDownloadCount(String dialId) {
        if (TextUtils.isEmpty(dialId) || items == null || items.isEmpty()) {
            return;
        }
        int count = items.size();
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            if (item instanceof DialData) {
                DialData dialData = (DialData) item;
                if (TextUtils.equals(dialId, dialData.getDialId())) {
                    dialData.setDownNum(dialData.getDownNum() + 1);
                    items.set(i, dialData);
                    return;
                }
            }
        }
    }

    /**
     * Banner轮播图数据模型
     */
    public static final class BannerItem implements BaseBannerInfo{

        public String id="";
        public String imagePath="";

        /**
         * Returns the path typed as Object; loadBannerImage turns it back into a string with
         * toString.
         */
        public Object getImagePath() {
            return imagePath;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        public String toString() {
            return "DialBannerInfo{" +
                    "id='" + id + '\'' +
                    ", imagePath='" + imagePath + '\'' +
                    '}';
        }

        @Override
        public String getXBannerTitle() {
            // Every banner page gets an empty title.
            return "";
        }
    }

    /**
     * 市场标题分组头部模型
     */
    public static final class SectionHeader {
        /**
         * Both fields start empty, so a header that was never given values reports empty strings.
         */
        public String title="";
        public String dialStyle="";

        public String getDialStyle() {
            return dialStyle;
        }

        public String getTitle() {
            return title;
        }

        public void setDialStyle(String dialStyle) {
            this.dialStyle = dialStyle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
