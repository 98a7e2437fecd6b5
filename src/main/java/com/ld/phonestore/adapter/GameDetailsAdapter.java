/*
 * Renders a list of comments with their nested replies, and handles replying and deleting. convert
 * binds one comment: avatar, optional picture, floor number, a display name with fallbacks, pinned
 * marker, time and text, plus an inner ReplyAdapter list for its replies. Tapping the reply icon
 * or a reply goes through setReplyClick, which requires login, prepares a ReplyListBean for the
 * target and, for the user's own reply, opens the delete popup; tapping one's own comment opens it
 * directly. The delete flow runs DeleteButtonClickListener, DeleteCommentCallback and
 * DeleteCommentSuccessHandler in turn, each holding the one before it.
 */
package com.ld.phonestore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.utils.StringUtils;
import com.ld.game.widget.HorizontallyNestRecyclerView;
import com.ld.game.widget.draggrally.ImageViewerHelper;
import com.ld.phonestore.R;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.common.base.event.GameDetailUpdataEvent;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.ApiResponseResolver;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.ApiResponse;
import com.ld.phonestore.network.entry.CommentRsp;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.ContextSwapUtil;
import com.ld.phonestore.utils.Utils;
import com.ld.sdk.account.AccountApiImpl;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class GameDetailsAdapter extends BaseQuickAdapter<CommentRsp.RecordsBean, BaseViewHolder> {

    /**
     * Read in convert; when true, each inner reply list gets nested scrolling turned off and is
     * told not to move by itself. Set through setInternalRlvNestedScroll before rows bind.
     */
    private boolean isNeedSetNestedScroll=false;//嵌套滑动是否用RecyclerView来控制

    /**
     * Type given to the constructor; copied into each ReplyListBean that setReplyClick prepares.
     */
    private String mType;

    /**
     * Set through setGameName and copied into ReplyListBean.gameName by setReplyClick.
     */
    private String mGameName;

    /**
     * When true, the popup's delete button gets the projection_delete_bg drawable; otherwise the
     * layout's own background stays.
     */
    private boolean isNeedChangeDeleteDialogBg=false;

    public void isNeedChangeDeleteDialogBg(boolean isNeedChangeDeleteDialogBg){
        try {
            this.isNeedChangeDeleteDialogBg=isNeedChangeDeleteDialogBg;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
    /**
     * Id of the comment whose bound view is reported to commentViewListener; the default of -1
     * matches a comment only if one has id -1.
     */
    private int specifiedCommentId=-1;

    public  void setSpecifiedCommentId(int specifiedCommentId){
        try {
            this.specifiedCommentId=specifiedCommentId;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
    /**
     * Opens a popup with a 0.4 dim, anchored to v, whose delete button starts the delete request.
     * aid is the id of the comment or reply to remove.
     */
    private  void deleteComment(View v,ReplyAdapter adapter,String uid,int aid, CommentRsp.RecordsBean recordsBean, int position){
        try {
            final EasyPopup popup = EasyPopup.create()
                    .setContentView(ContextSwapUtil.scanForActivity(getContext()), R.layout
                            .item_popo_delete)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.4f)
                    .apply();
            Button delete=(Button) popup.findViewById(R.id.delete);
            if(isNeedChangeDeleteDialogBg){
                delete.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.projection_delete_bg));
            }
            // DeleteButtonClickListener captures everything needed to delete the entry and later
            // remove it from the right list.
            delete.setOnClickListener(new DeleteButtonClickListener(this, popup, uid, aid, adapter, recordsBean, position));
            popup.showAtAnchorView(v, 3,0);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Shared by the reply icon and reply taps. A null adapter means the top-level comment is the
     * target; otherwise position is the tapped reply's index in recordsBean.replyList.
     */
    private void setReplyClick(View v,final ReplyAdapter adapter, int position, CommentRsp.RecordsBean recordsBean) {
        try {
            // Without login, the user is sent to the phone login page and nothing else happens.
            if(!AccountApiImpl.getInstance().isLogin()) {
                //判断登录状态
                LoginManager.getInstance().jumpPhoneLoginPage(ContextSwapUtil.scanForActivity(getContext()));
            } else {
                CommentRsp.ReplyListBean replyListBean=null;
                // For a top-level target a new level 1 bean is made; both its cid and id are the
                // comment id, and its reply target is the comment's author.
                if(adapter==null){
                    replyListBean=new CommentRsp.ReplyListBean();
                    replyListBean.aid=recordsBean.aid;
                    replyListBean.cid=recordsBean.id;
                    replyListBean.id=recordsBean.id;
                    replyListBean.authorUid=recordsBean.authorUid;
                    replyListBean.authorUname=recordsBean.authorUname;
                    replyListBean.reply=recordsBean.authorUid;
                    replyListBean.level=1;
                }
                else{
                    // For a reply, the bean already in replyList is reused, so the level 2, cid,
                    // aid and reply values are written onto that list item itself.
                    replyListBean=recordsBean.replyList.get(position) ;
                    replyListBean.reply=recordsBean.replyList.get(position).authorUid;
                    replyListBean.cid=recordsBean.id;
                    replyListBean.aid=recordsBean.aid;
                    replyListBean.level=2;
                }

                replyListBean.gameName=mGameName;
                replyListBean.type=mType;

                Utils.fitName(replyListBean.authorUid,replyListBean.authorUname);

                String uid= LoginManager.getInstance().getUserId();
                // Only the signed-in user's own reply opens the delete popup from here; top-level
                // comments are offered for deletion through the row click in convert.
                if(adapter!=null&&uid.equals(replyListBean.authorUid)){
                    deleteComment(v,adapter,uid,replyListBean.id,recordsBean,position);
                }

            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }


    public GameDetailsAdapter(String type) {
        super(R.layout.discuss_game_list_item);
        mType=type;
    }

    protected void convert(@NotNull final BaseViewHolder holder, final CommentRsp.RecordsBean recordsBean) {
        try {
            // Runs on every bind of the specified comment and passes its row view and absolute
            // adapter position.
            if(recordsBean.id==specifiedCommentId){
                if(commentViewListener!=null){
                    commentViewListener.getCommentView(holder.itemView,holder.getAbsoluteAdapterPosition());
                }
            }
            GlideUtils.displayRiOvalImage(recordsBean.portrait, (ImageView) holder.getView(R.id.user_img));

            ImageView imageView = (ImageView) holder.getView(R.id.send_img);
            // Without a picture the image view is hidden, but its click listener is still attached
            // below.
            if(recordsBean.picture!=null&&!recordsBean.picture.isEmpty()){
                imageView.setVisibility(View.VISIBLE);
                GlideUtils.displayImage(recordsBean.picture, imageView);
            }else {
                imageView.setVisibility(View.GONE);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ImageViewerHelper.INSTANCE.showSimpleImage(getContext(),recordsBean.picture,"",v);
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });

            // A null floor number leaves whatever text a previous bind put in the recycled view.
            if(recordsBean.no != null ){
                holder.setText(R.id.floor_id,recordsBean.no+"楼");
            }

            // Name fallback when authorUname is null or empty: a uid of four or more characters
            // shows only its last four, so uid 12345678 shows the fixed prefix plus 5678. A
            // shorter uid is shown whole, and a null uid shows the prefix alone.
            if(recordsBean.authorUname != null && !recordsBean.authorUname.isEmpty()){
                holder.setText(R.id.user_name,recordsBean.authorUname);
            }else {
                if (!TextUtils.isEmpty(recordsBean.authorUid) && recordsBean.authorUid.length()>=4) {
                    String subStr=recordsBean.authorUid.substring(recordsBean.authorUid.length()-4);
                    holder.setText(R.id.user_name,"雷电用户"+subStr);
                }else {
                    if (recordsBean.authorUid != null){
                        holder.setText(R.id.user_name,"雷电用户"+recordsBean.authorUid);
                    }else {
                        holder.setText(R.id.user_name,"雷电用户");
                    }

                }
            }

            // Only the string "1" marks a comment as pinned; null or any other value hides the
            // marker.
            if(recordsBean.top != null && recordsBean.top.equals("1")) {
               holder.setVisible(R.id.top_id, true);
            }else {
                holder.setVisible(R.id.top_id, false);
            }
            holder.setText(R.id.time_text_id,recordsBean.ctime);

            TextView textView = (TextView) holder.getView(R.id.content_text);
            // Hidden for null or empty content; the text is still set either way.
            textView.setVisibility(StringUtils.isEmpty(recordsBean.content)?View.GONE:View.VISIBLE);
            holder.setText(R.id.content_text,recordsBean.content);

            HorizontallyNestRecyclerView recyclerView = (HorizontallyNestRecyclerView) holder.getView(R.id.discuss_list);
            if(isNeedSetNestedScroll) {
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setNoNeedMove(true);//让RecyclerView不需要自己处理Touch事件，因为其父View已经接管
            }

            // Each bind that has replies creates a new LinearLayoutManager and a new ReplyAdapter
            // over the comment's own replyList object.
            if(recordsBean.replyList == null || recordsBean.replyList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager lm = new LinearLayoutManager(getContext());
                ((LinearLayoutManager)lm).setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(lm);
                final ReplyAdapter replyAdapter = new ReplyAdapter(recordsBean.replyList);
                recyclerView.setAdapter(replyAdapter);
                replyAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                        try {
                            // i is the tapped reply's index in replyList; the delete path later
                            // removes by this index.
                            setReplyClick(view,replyAdapter,i,recordsBean);
                        } catch (Throwable throwable) {
                            MethodExceptionHandler.handleException(throwable);
                        }
                    }
                });
            }

            ImageView img = (ImageView) holder.getView(R.id.sms_text);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Passing null as the adapter makes setReplyClick target the comment
                        // itself; on that path the position argument is not read.
                        setReplyClick(v,null,getItemPosition(recordsBean),recordsBean);
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String uid= LoginManager.getInstance().getUserId();
                        // Only the comment's author is offered deletion; the null check keeps
                        // equals from being called on a missing user id.
                        if(uid!=null&&uid.equals(recordsBean.authorUid)){
                            deleteComment(v,null,uid,recordsBean.id,recordsBean,getItemPosition(recordsBean));
                        }
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setInternalRlvNestedScroll(boolean isNeed){
        try {
            isNeedSetNestedScroll=isNeed;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
    /**
     * Brings the list back near its top, and needs a LinearLayoutManager or the cast throws and is
     * caught. If the first visible row is 2 or more, a one-shot listener is added that scrolls a
     * further 150 pixels up once scrolling stops. For example, with row 5 first it smooth-scrolls
     * to position 1 and then nudges up; with row 0 or 1 first it only smooth-scrolls.
     */
    public void scrollTop(){
        try {
            final RecyclerView recyclerView=getRecyclerView();
            final int firstPosition=((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if(firstPosition>=2){
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        try {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // Removing itself here means the nudge happens once per call.
                                recyclerView.smoothScrollBy(0,-150);
                                recyclerView.removeOnScrollListener(this);
                            }
                        } catch (Throwable throwable) {
                            MethodExceptionHandler.handleException(throwable);
                        }
                    }
                });
            }
            // Beyond ten rows away the list jumps instead of animating: row 25 jumps straight to
            // position 1, while row 5 animates there.
            if(firstPosition>10){
                recyclerView.scrollToPosition(1);
            }else{
                recyclerView.smoothScrollToPosition(1);
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }

    }

    /**
     * Can also be set through setOnSpecifiedCommentViewListener; while null, the specified
     * comment's view is not reported.
     */
    public SpecifiedCommentViewListener commentViewListener;

    public void setOnSpecifiedCommentViewListener(SpecifiedCommentViewListener listener){
        try {
            commentViewListener=listener;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Receives the row view and absolute adapter position of the comment whose id equals
     * specifiedCommentId.
     */
    public interface SpecifiedCommentViewListener{
        void getCommentView(View view,int position);
    }

    public void setGameName(String name){
        try {
            mGameName=name;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    // Handles the delete button of the delete-comment popup
    static class DeleteButtonClickListener implements View.OnClickListener {
        /**
         * popup is the delete popup, aid the id to delete, replyAdapter is null for a top-level
         * comment, and position indexes replyList.
         */
        final GameDetailsAdapter gameDetailsAdapter;
        final EasyPopup popup;
        /**
         * User id of the signed-in user, sent with the delete request.
         */
        final String uid;
        final int aid;
        final ReplyAdapter replyAdapter;
        final CommentRsp.RecordsBean recordsBean;
        final int position;

        DeleteButtonClickListener(GameDetailsAdapter outer, EasyPopup popup, String uid, int aid, ReplyAdapter adapter,
                CommentRsp.RecordsBean recordsBean, int position) {
            this.gameDetailsAdapter = outer;
            this.popup = popup;
            this.uid = uid;
            this.aid = aid;
            this.replyAdapter = adapter;
            this.recordsBean = recordsBean;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            try {
                // The popup closes before the request is sent, so it closes even if sending
                // throws.
                popup.dismiss();
                // The token is read at click time, not when the popup opened. The activity found by
                // scanForActivity must be a LifecycleOwner; otherwise the cast throws and is caught
                // below. The result goes to DeleteCommentCallback.
                String token = LoginManager.getInstance().getToken();
                ApiManager.getInstance().delComment((LifecycleOwner) ContextSwapUtil.scanForActivity(gameDetailsAdapter.getContext()),
                        uid, token, aid, new DeleteCommentCallback(this));
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }
    }

    /**
     * Answer of the delete-comment request started by DeleteButtonClickListener: on success
     * DeleteCommentSuccessHandler removes the comment; a failure shows the server's message.
     */
    static class DeleteCommentCallback implements ResultDataCallback<ApiResponse<Object>> {
        /**
         * Gives the success handler access to the state captured when the popup was opened.
         */
        final DeleteButtonClickListener clickListener;

        DeleteCommentCallback(DeleteButtonClickListener outer) {
            this.clickListener = outer;
        }

        @Override
        public void callback(ApiResponse<Object> response) {
            try {
                ApiResponseResolver.INSTANCE.whenSuccess(response, new DeleteCommentSuccessHandler(this));
                // Both resolvers get the same response; this lambda returns Unit.INSTANCE as the
                // Kotlin function type requires.
                ApiResponseResolver.INSTANCE.whenFailure(response, (code, message) -> {
                    ToastUtils.showToastShortGravity(message);
                    return Unit.INSTANCE;
                });
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    }

    /**
     * Success handler of the delete request. It reaches the captured state through callback, then
     * its clickListener (DeleteButtonClickListener), then that one's gameDetailsAdapter.
     */
    static class DeleteCommentSuccessHandler implements Function1<ApiResponse.Success<Object>, Unit> {
        final DeleteCommentCallback callback;

        DeleteCommentSuccessHandler(DeleteCommentCallback outer) {
            this.callback = outer;
        }

        @Override
        public Unit invoke(ApiResponse.Success<Object> objectSuccess) {
            // A null replyAdapter marks a top-level comment: it is removed from this adapter's
            // data by object, and an update event is posted. A reply is instead removed from the
            // comment's replyList by index.
            if (this.callback.clickListener.replyAdapter == null) {
                this.callback.clickListener.gameDetailsAdapter.getData().remove(this.callback.clickListener.recordsBean);
                this.callback.clickListener.gameDetailsAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new GameDetailUpdataEvent("UpData"));
            } else {
                // The index is the one captured when the reply was tapped, so this relies on
                // replyList being unchanged since then.
                this.callback.clickListener.recordsBean.replyList.remove(this.callback.clickListener.position);
                // The full refresh rebinds visible rows, and convert builds a new ReplyAdapter
                // from the shortened replyList.
                this.callback.clickListener.gameDetailsAdapter.notifyDataSetChanged();
            }

            return null;
        }
    }
}
