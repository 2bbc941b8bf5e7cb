/*
 * Shows navigation entries as a grid and pads the item count up to a full last row, filling the
 * extra cells with blanks. onBindViewHolder fills each holder with a title, an icon loaded through
 * NavigationConfigLoader and a click listener. On a click, ItemClickListener opens the item's
 * scheme or else runs its command, then logs a statistics event. The shared spanCount controls the
 * padding, so it must match the column count the layout manager uses.
 */
package com.baidu.searchbox.navigation.kotlin.list

import android.content.Context
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.baidu.searchbox.R
import com.baidu.searchbox.feed.util.FeedSessionManager
import com.baidu.searchbox.navigation.kotlin.NavigationConfigLoader
import com.baidu.searchbox.navigation.b.NavigationPrefs
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher
import com.baidu.searchbox.util.Utility
import com.baidu.ubc.UBC as UbcEntry
import org.json.JSONException
import org.json.JSONObject

/**
 * 网图合一
 */
class NavigationAdapter(
    private val mContext: Context,
    private val mData: List<NavigationItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * This lives in the companion object, so it is shared by every adapter instance, and
         * changing it changes the padding for all of them.
         */
        var spanCount = 4
    }

    /**
     * 创建view holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.ns_navigation_item, parent, false)
        return NavigationViewHolder(itemView)
    }

    /**
     * 绑定view holder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mData?.let {
            if (holder != null && mData != null && holder is NavigationViewHolder) {
                //控制item边界
                if (position > mData.size - 1) {
                    holder.itemView?.setOnClickListener(null)
                    holder.getTitleView()?.visibility = View.GONE
                    holder.getImageView()?.visibility = View.GONE
                    // The divider is still colored so that blank cells keep the grid lines.
                    holder.getDividerView()?.setBackgroundColor(mContext.resources.getColor(R.color.navigation_item_divider))
                    return
                }
                val navigationItem = mData[position]
                // item 事件监听
                holder.itemView?.setOnClickListener(ItemClickListener(navigationItem, position))
                // title
                holder.getTitleView()?.visibility = View.VISIBLE
                holder.getTitleView()?.setTextColor(mContext.resources.getColor(R.color.navigation_item_text))
                // icon
                holder.getImageView()?.visibility = View.VISIBLE
                holder.getTitleView()?.text = navigationItem.name
                holder.getDividerView()?.setBackgroundColor(mContext.resources.getColor(R.color.navigation_item_divider))

                val url = navigationItem.imageUrl
                val type = navigationItem.type
                var iconPath: String? = null
                // A null type leaves iconPath null, which then takes the empty-path branch below.
                type?.let { iconPath = NavigationConfigLoader.getIconPath(it) }
                if (TextUtils.isEmpty(iconPath)) {
                    // The default drawable is shown as a placeholder before loadIcon is called.
                    // Only the last argument differs between the two loadIcon calls.
                    holder.getImageView()?.setImageResource(R.drawable.ns_navigation_default)
                    NavigationConfigLoader.loadIcon(mContext.applicationContext, holder.getImageView(), iconPath, url, false)
                } else {
                    NavigationConfigLoader.loadIcon(mContext.applicationContext, holder.getImageView(), iconPath, url, true)
                }
            }
        }
    }

    /**
     * item数量
     */
    override fun getItemCount(): Int {
        mData?.let {
            // For example, 10 items with spanCount 4 gives 10 % 4 = 2 and len = 10 + (4 - 2) = 12,
            // which makes three full rows. For 8 items the remainder is 0, so 8 is returned
            // unchanged.
            val len = mData.size + (spanCount - (mData.size % spanCount))
            return if (mData.size % spanCount == 0) mData.size else len
        }
        return 0
    }

    inner class NavigationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         fun getTitleView() = mTextView
         fun getImageView() = mImageView
         fun getDividerView() = mDivider

        val mTextView: TextView? = itemView.findViewById(R.id.ns_title)
        val mImageView: ImageView? = itemView.findViewById(R.id.ns_img)
        val mDivider: View? = itemView.findViewById(R.id.divider)
    }

    /**
     * item 的 click listener
     */
    class ItemClickListener(private val item: NavigationItem?, private val mPosition: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            // When both scheme and command are empty, nothing is dispatched and no event is
            // logged.
            if (item == null || TextUtils.isEmpty(item.scheme) && TextUtils.isEmpty(item.command)) {
                return
            }
            // The scheme takes precedence, and the command is used only when the scheme is empty.
            if (!TextUtils.isEmpty(item.scheme)) {
                UnitedSchemeDispatcher.dispatch(view.context, Uri.parse(item.scheme), "inside")
            } else {
                Utility.invokeCommand(view.context, item.command)
            }
            UbcEntry.onEvent("80", buildStatJson())
        }

        /**
         * Here item is non-null because onClick returns early when it is null. If a put throws,
         * the JSON keeps only the fields added before the failure.
         */
        private fun buildStatJson(): String {
            val jsonObj = JSONObject()
            try {
                jsonObj.put("type", item!!.type)
                // The value field is the adapter position, stored as a string.
                jsonObj.put("value", mPosition.toString())
                jsonObj.put("from", NavigationPrefs.getInstance().getString("from", "default"))
                jsonObj.put("session_id", FeedSessionManager.getInstance().sessionId)
                jsonObj.put("click_id", FeedSessionManager.getInstance().token)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return jsonObj.toString()
        }
    }
}
