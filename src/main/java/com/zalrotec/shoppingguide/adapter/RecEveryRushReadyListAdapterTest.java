/*
 * Binds a list of flash-sale goods into a RecyclerView, followed by one trailing footer row.
 * getItemViewType gives the last adapter position type -2 and every other position its own index
 * as its type, so onCreateViewHolder builds a FooterViewHolder for the footer and a
 * RushGoodsViewHolder for everything else. onBindViewHolder fills each goods row from the matching
 * EveryRushGoodsBean, picks a status style from its count time, and records the holder in a shared
 * list. Each later call to refreshCountdowns redraws the hour, minute and second text of every
 * recorded row from the current count times in the list.
 */
package com.zalrotec.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.zalrotec.shoppingguide.adapter.holder.FooterViewHolder;
import com.zalrotec.shoppingguide.model.EveryRushGoodsBean;
import com.zalrotec.shoppingguide.util.format.PriceFormatter;
import com.zalrotec.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The item count is always the goods list size plus one, so an empty list still shows a single
 * footer row. The list must be non-null before the RecyclerView asks for counts or types.
 */
public class RecEveryRushReadyListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Application context used to inflate goods rows, load images and read colors.
     */
    private Context appContext;
    /**
     * Activity handed to the header and footer holders when they are created.
     */
    private Activity activity;

    /**
     * Backing list held by reference and read directly; setData replaces it.
     */
    private List<EveryRushGoodsBean> goods;

    /**
     * Every goods holder that has been bound, each added once. Holders are never removed, so
     * recycled holders stay here and refreshCountdowns reaches them through the data position they
     * were last bound to.
     */
    public List<RushGoodsViewHolder> holders = new ArrayList<>();
    /**
     * Receives taps on goods rows. It must be set before a goods row is tapped, because the click
     * handler calls it directly.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        /**
         * The position passed is the holder's layout position at tap time. Because positionOffset
         * is zero, it equals the goods index.
         */
        void onItemClick(View v, int position);
    }

    public RecEveryRushReadyListAdapterTest(Activity activity, List<EveryRushGoodsBean> goods) {
        appContext = activity.getApplicationContext();
        this.activity = activity;
        this.goods = goods;
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Splits a countdown given in seconds into hours, minutes and seconds and writes each through
     * PriceFormatter.formatTimeUnit. The hour group is hidden when the whole-hour part is zero.
     */
    private void updateCountdown(long countDown, LinearLayout hourLinear, TextView hourText, TextView minuteText, TextView secondText) {
        int hour;
        int minute;
        int second;
        // Converts to milliseconds so the divisions below work in ms; 3725 seconds becomes
        // 3725000.
        countDown = countDown * 1000;
        // Whole hours: 3725000 / 3600000 = 1. Hours are not wrapped at 24, so a count of several
        // days shows as a large hour value.
        hour = (int) (countDown / (1000 * 60 * 60));
        // Minutes left after removing whole hours: 3725000 % 3600000 = 125000, and 125000 / 60000
        // = 2.
        minute = (int) (countDown % (1000 * 60 * 60) / (1000 * 60));
        // Seconds left after removing whole minutes: 125000 % 60000 = 5000, and 5000 / 1000 = 5.
        // The row therefore reads 1, 2, 5 with the hour group visible.
        second = (int) (countDown % (1000 * 60) / 1000);
        if (hour == 0) {
            hourLinear.setVisibility(View.GONE);
        } else {
            hourLinear.setVisibility(View.VISIBLE);
        }
        hourText.setText(PriceFormatter.formatTimeUnit(hour));
        minuteText.setText(PriceFormatter.formatTimeUnit(minute));
        secondText.setText(PriceFormatter.formatTimeUnit(second));
    }


    @Override
    public int getItemCount() {
        // 额外一项为底部加载栏
        return goods.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Goods rows are detected by holder class rather than by view type, since every
        // non-footer, non-header type produces a RushGoodsViewHolder.
        if (holder instanceof RushGoodsViewHolder) {
            final RushGoodsViewHolder goodsViewHolder = (RushGoodsViewHolder) holder;

            // Stores the data index on the holder so refreshCountdowns can later find the bean for
            // this row.
            goodsViewHolder.setPosition(position - positionOffset);
            // The contains check keeps each holder in the list once, even though the same holder
            // is rebound many times while scrolling.
            if (!holders.contains(holder)) {
                holders.add(goodsViewHolder);
            }

            EveryRushGoodsBean goodsBean = goods.get(position - positionOffset);

            // A round tag counts as present only when it is non-null, non-empty and not the
            // literal text "null". Without one, the progress and oval layouts are hidden.
            // refreshCountdowns uses the same test.
            if (goodsBean.getRushRoundTag() != null && !goodsBean.getRushRoundTag().equals("") && !goodsBean.getRushRoundTag().equals("null")) {
                goodsViewHolder.progressBaseLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.ovalLayout.setVisibility(View.VISIBLE);
            } else {
                goodsViewHolder.progressBaseLayout.setVisibility(View.GONE);
                goodsViewHolder.ovalLayout.setVisibility(View.GONE);
            }

            // 判断倒计时状态，展示对应的样式（已开抢，正在抢，即将开始）
            // 即将开始
            if (goodsBean.getCountTime() > 1L) {
                // A count time above 1 marks the item as not started (10000003), and a count of 1
                // or less marks it as in progress (10000002). The tag is written back into the
                // bean, so it is recomputed on every bind and any earlier tag is overwritten.
                goodsBean.setCountTag(10000003);
            } else {   // 正在抢
                goodsBean.setCountTag(10000002);
            }

            // 已开抢
            if (goodsBean.getCountTag() == 10000001) {
                // Style for tag 10000001: no countdown, the round tag followed by " 场", and the
                // buy button with the started background.
                goodsViewHolder.progressBac3.setVisibility(View.GONE);
                goodsViewHolder.viewRight.setVisibility(View.VISIBLE);
                goodsViewHolder.viewMiddle.setVisibility(View.GONE);
                goodsViewHolder.countdownBaseLayout.setVisibility(View.GONE);
                goodsViewHolder.rushingIcon.setVisibility(View.GONE);
                goodsViewHolder.roundTagText.setText(goodsBean.getRushRoundTag() + " 场");
                goodsViewHolder.roundIngText.setVisibility(View.GONE);
                goodsViewHolder.roundBaseLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                goodsViewHolder.statusText.setText("去购买");
                goodsViewHolder.statusText.setTextColor(appContext.getResources().getColor(R.color.color_big_title));
                goodsViewHolder.statusIngImage.setVisibility(View.GONE);
            } else if (goodsBean.getCountTag() == 10000002) {
                // In-progress style: shows the rushing icon, the in-progress round text and the
                // sold volume, hides the countdown, and uses white button text.
                goodsViewHolder.progressBac3.setVisibility(View.VISIBLE);
                goodsViewHolder.viewRight.setVisibility(View.GONE);
                goodsViewHolder.viewMiddle.setVisibility(View.GONE);
                goodsViewHolder.rushingIcon.setVisibility(View.VISIBLE);
                goodsViewHolder.roundIngText.setVisibility(View.VISIBLE);
                goodsViewHolder.countdownBaseLayout.setVisibility(View.GONE);
                goodsViewHolder.roundBaseLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.roundTagText.setText(goodsBean.getRushRoundTag());
                goodsViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                goodsViewHolder.statusText.setText("现在抢");
                goodsViewHolder.statusText.setTextColor(appContext.getResources().getColor(R.color.color_white));
                goodsViewHolder.statusIngImage.setVisibility(View.VISIBLE);
            } else if (goodsBean.getCountTag() == 10000003) {
                // Not-started style: shows the countdown block with its reminder text and hides
                // the sold volume. The countdown digits are written only by refreshCountdowns, not
                // during binding.
                goodsViewHolder.progressBac3.setVisibility(View.GONE);
                goodsViewHolder.viewRight.setVisibility(View.GONE);
                goodsViewHolder.viewMiddle.setVisibility(View.VISIBLE);
                goodsViewHolder.roundTagText.setText(goodsBean.getRushRoundTag());
                goodsViewHolder.rushingIcon.setVisibility(View.GONE);
                goodsViewHolder.roundIngText.setVisibility(View.GONE);
                goodsViewHolder.soldVolumeLayout.setVisibility(View.GONE);
                goodsViewHolder.countdownBaseLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.countRemindText.setText("距开始还有");
                goodsViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                goodsViewHolder.statusText.setText("即将开始");
                goodsViewHolder.roundBaseLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.roundTagText.setText(goodsBean.getRushRoundTag());
                goodsViewHolder.statusText.setTextColor(appContext.getResources().getColor(R.color.color_rush_hour_price));
                goodsViewHolder.statusIngImage.setVisibility(View.GONE);
            }

            // The product image goes through the project's ImageLoader, while the small tag icons
            // below load bundled drawables through Glide directly.
            ImageLoader.load(appContext, goodsBean.getPic_url(), goodsViewHolder.goodsPicImage);

            // Activity type "3" and "2" each show a different corner icon, and any other value
            // hides it. The value must be non-null because equals is called on it.
            if (goodsBean.getActivity_type().equals("3")) {
                goodsViewHolder.goodsTag1Image.setVisibility(View.VISIBLE);
                Glide.with(appContext).load(R.drawable.icon_ju).into(goodsViewHolder.goodsTag1Image);
            } else if (goodsBean.getActivity_type().equals("2")) {
                goodsViewHolder.goodsTag1Image.setVisibility(View.VISIBLE);
                Glide.with(appContext).load(R.drawable.icon_qiang).into(goodsViewHolder.goodsTag1Image);
            } else {
                goodsViewHolder.goodsTag1Image.setVisibility(View.GONE);
            }

            goodsViewHolder.goodsNameText.setText(goodsBean.getName());

            // The second tag row needs a non-blank yijuhua text and an Hd_leixing of "1", "2" or
            // "3", which picks the time, cart or gift icon. Any other value hides the row.
            if (goodsBean.getYijuhua() != null && !goodsBean.getYijuhua().equals("") && !goodsBean.getYijuhua().equals("null")) {
                if (goodsBean.getHd_leixing().equals("1")) {
                    goodsViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(appContext).load(R.drawable.icon_every_item_time).into(goodsViewHolder.goodsTag2Image);
                    goodsViewHolder.goodsTag2Text.setText(goodsBean.getYijuhua());
                } else if (goodsBean.getHd_leixing().equals("2")) {
                    goodsViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(appContext).load(R.drawable.icon_every_item_cart).into(goodsViewHolder.goodsTag2Image);
                    goodsViewHolder.goodsTag2Text.setText(goodsBean.getYijuhua());
                } else if (goodsBean.getHd_leixing().equals("3")) {
                    goodsViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(appContext).load(R.drawable.icon_every_item_gift).into(goodsViewHolder.goodsTag2Image);
                    goodsViewHolder.goodsTag2Text.setText(goodsBean.getYijuhua());
                } else {
                    goodsViewHolder.goodsTag2Layout.setVisibility(View.GONE);
                }
            } else {
                goodsViewHolder.goodsTag2Layout.setVisibility(View.GONE);
            }

            // The third tag shows the substract text and uses the same non-null, non-empty,
            // not-"null" test.
            if (goodsBean.getSubstract() != null && !goodsBean.getSubstract().equals("") && !goodsBean.getSubstract().equals("null")) {
                goodsViewHolder.goodsTag3Layout.setVisibility(View.VISIBLE);
                goodsViewHolder.goodsTag3Text.setText(goodsBean.getSubstract());
            } else {
                goodsViewHolder.goodsTag3Layout.setVisibility(View.GONE);
            }

            // The sale price and the sold count are both formatted by PriceFormatter.formatNumber.
            goodsViewHolder.priceText.setText(PriceFormatter.formatNumber(goodsBean.getSale_price()));
            goodsViewHolder.soldVolumeText.setText(PriceFormatter.formatNumber(goodsBean.getItem_sold_num()));

            // A new listener is set on every bind. It reads the layout position at tap time
            // instead of capturing the bound position, so it matches the row's current place.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setStatus(10, "");
            // The footer is given status 10 and empty text on every bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                }
            });
        }
    }

    /**
     * Replaces the backing list and redraws all rows. Holders already in the holders list keep
     * their saved positions until they are rebound, so those positions can lie past the end of a
     * shorter list.
     */
    public void setData(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }


    /**
     * Set to 1 on each getItemViewType call and added to the position, so the footer check
     * compares against size + 1.
     */
    private int footerEnabled = 0;
    /**
     * Subtracted from adapter positions to get data indices. getItemViewType resets it to 0, so
     * the data index and the adapter position are the same.
     */
    private int positionOffset = 0;

    /**
     * For 5 goods, positions 0–4 return their own index as the view type. Position 5 gives 5 + 1 =
     * 6, which equals size + 1, so it returns -2 for the footer.
     */
    @Override
    public int getItemViewType(int position) {
        footerEnabled = 1;
        // 最后一项为底部加载栏
        int footerTypePosition = goods.size() + 1;
        int currentPosition = position + footerEnabled;
        if (currentPosition == footerTypePosition) {
            return -2;
        } else {
            positionOffset = 0;
            // Using the position as the view type gives each row its own type, so RecyclerView
            // reuses a holder only for the same position. onCreateViewHolder treats all such
            // values alike.
            return position;
        }
    }


    /**
     * Holds direct references to every view of a goods row, looked up once in field initializers
     * when the holder is constructed.
     */
    class RushGoodsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Data index this holder was last bound to, read by refreshCountdowns.
         */
        private int position;

        private void setPosition(int position) {
            this.position = position;
        }

        /**
         * Field initializers run after super(view) has set itemView, so each findViewById searches
         * the inflated row layout.
         */
        RelativeLayout progressBaseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        RelativeLayout ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        View progressBac1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBac2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressBac3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        View viewLeft = itemView.findViewById(R.id.item_view_left);
        View viewMiddle = itemView.findViewById(R.id.item_view_middle);
        View viewRight = itemView.findViewById(R.id.item_view_right);

        LinearLayout roundBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        TextView roundTagText = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        TextView roundIngText = (TextView) itemView.findViewById(R.id.item_tv_round_ing);

        /**
         * Countdown views. hourLayout is the group hidden when the hour part is zero.
         */
        LinearLayout countdownBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemindText = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        LinearLayout hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        LinearLayout minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);

        ImageView goodsPicImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        ImageView goodsTag1Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView goodsNameText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout goodsTag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView goodsTag2Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView goodsTag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout goodsTag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView goodsTag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        TextView priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        LinearLayout soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);

        /**
         * Status button views whose background, text and color change with the count tag.
         */
        LinearLayout statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIngImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);

        public RushGoodsViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Type -1 builds a header, -2 builds the footer, and any other value builds a goods row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == -1) {
            // View.inflate with a null parent does not apply the root's XML layout params. The
            // goods row below passes the parent with attach false, so its params are applied.
            View headView = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(headView, activity);
        } else if (viewType == -2) {
            View headView = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(headView, activity);
        } else {
            View view = LayoutInflater.from(appContext).inflate(R.layout.item_recycler_half_fare, parent, false);
            holder = new RushGoodsViewHolder(view);
        }
        return holder;
    }

    /**
     * Each call rewrites the countdown text of every recorded holder whose bean has a round tag,
     * using that bean's current count time.
     */
    public void refreshCountdowns() {
        // Any exception during the pass, such as a saved position beyond a shorter list, is caught
        // and ignored, which ends that pass early.
        try {
            for (int i = 0; i < holders.size(); i++) {
                // Looks up the bean by the position saved at bind time, not by the holder's
                // current adapter position.
                String start = goods.get(holders.get(i).position).getRushRoundTag();
                if (start != null && !start.equals("") && !start.equals("null"))
                    updateCountdown(goods.get(holders.get(i).position).getCountTime(), holders.get(i).hourLayout, holders.get(i).hourText, holders.get(i).minuteText, holders.get(i).secondText);
            }
        } catch (Throwable e) {

        }

    }


    /**
     * Returns the bean for an adapter position. The position must be a goods index, because the
     * footer position lies past the end of the list.
     */
    public EveryRushGoodsBean getItem(int position) {
        return goods.get(position - positionOffset);
    }
}
