/*
 * Shows a paged list of the user's detection records, loaded through
 * healthApi.getMajorEvaluationPage and answered in logVerbose, which matches the same tag strings
 * ("refresh", "more", "del") that the requests carry. pageIndex and pageSize are shared between
 * the request side and the response side: a refresh restarts at page 1 and replaces histories,
 * while load-more appends to it. The inner adapter draws each record from histories with one of
 * two row layouts chosen by its status. Its delete button leads back to onItemDelete, and the
 * reply to that request removes the row at deletePosition. Tapping a row goes through openDetail,
 * and screens opened with request code 100 trigger a fresh list on an OK return.
 */
package com.nf.health.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.CommonViewHolder;
import com.nf.health.app.adapter.OnItemDeleteListener;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.customview.HeadListView;
import com.nf.health.app.customview.SwipeView;
import com.nf.health.app.models.DetectionHistory;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DetectionHistoryListActivity extends BaseActivity implements OnItemDeleteListener{

	private DragListView listView;
	private DetectionHistoryAdapter adapter;
	/**
	 * Backing list read by the adapter; a refresh clears and refills it in place rather than
	 * replacing the object, so the adapter keeps reading the same list.
	 */
	private List<DetectionHistory> histories = new ArrayList<DetectionHistory>();
	private TextView emptyView;

	/**
	 * 1-based page number sent with each list request; it is reset to 1 before every refresh.
	 */
	int pageIndex = 1;
	private int pageSize = 20;
	/**
	 * Index in histories of the row whose delete request is outstanding, set by onItemDelete and
	 * read when the "del" reply arrives.
	 */
	private int deletePosition;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		ViewUtils.setText(this, R.id.titlebar_title_tv, "检测记录");
		inflateContent(R.layout.activity_detection_history);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 each time the screen becomes visible, so records changed on a screen
		// opened from here show up on return.
		pageIndex = 1;
		requestList("refresh");
	}

	// Lets the list listeners trigger a request.
	static void callRequestList(DetectionHistoryListActivity activity, String logFalg) {
		activity.requestList(logFalg);
	}

	void requestList(String logFalg) {
		// Page number and size are sent as strings; the tag comes back to logVerbose and decides
		// how the reply is merged.
		healthApi.getMajorEvaluationPage(String.valueOf(pageIndex), String.valueOf(pageSize), logFalg);
	}

	private void initViews() {
		listView = ViewUtils.findView(this, R.id.listview);
		emptyView = (TextView) ViewUtils.findView(this, R.id.empty);

		// Pull-to-refresh and load-more start enabled; logVerbose turns both off when a refresh
		// returns no records and back on when it returns some.
		listView.setRefreshableAndLoadMoreable(true, true);
		listView.setOnRefreshAndLoadMoreListener(new DetectionHistoryRefreshListener(this));
		listView.setOnItemClickListener(new DetectionHistoryItemClickListener2(this));
	}

	/**
	 * Builds a layout animation in which each row fades in while sliding from half its own width
	 * to the right back into place over 500 ms; the 0.5 delay starts each row 250 ms after the
	 * previous one.
	 */
	protected LayoutAnimationController createListAnimation() {
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		return controller;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 is the one openDetail uses for the doctor selection screen; only an OK
		// result from it reloads the list from page 1.
		if(requestCode == 100 && resultCode == Activity.RESULT_OK){
			pageIndex = 1;
			requestList("refresh");
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void logVerbose(String tag, Object msg) {
		// A refresh reply replaces the whole list; an empty one still notifies any existing
		// adapter so it matches the cleared list, then disables both gestures and shows emptyView.
		if ("refresh".equals(tag)) {
			listView.completeRefresh();
			histories.clear();
			histories.addAll((List<DetectionHistory>) msg);
			if (histories.size() <= 0) {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				listView.setRefreshableAndLoadMoreable(false, false);
				listView.setEmptyView(emptyView);
			} else {
				listView.setRefreshableAndLoadMoreable(true, true);
				// The adapter is created on the first non-empty refresh and registered as the
				// delete listener only then; later replies just notify it.
				if (adapter == null) {
					adapter = new DetectionHistoryAdapter();
					listView.setAdapter(adapter);
					adapter.setListener(this);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		} else if ("more".equals(tag)) {
			listView.completeLoadMore();
			List<DetectionHistory> list = (List<DetectionHistory>) msg;
			// A null or empty page leaves histories untouched, shows a toast and decrements
			// pageIndex, so the counter stays on the last page that returned rows.
			if (list != null && list.size() > 0) {
				histories.addAll(list);
				if (adapter == null) {
					adapter = new DetectionHistoryAdapter();
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				showToast("没有更多数据了");
				pageIndex--;
			}
		} else if("del".equals(tag)){
			showToast("删除成功");
			// Removes the row recorded by onItemDelete; if that was the last one, a refresh is
			// requested so the empty state is shown.
			histories.remove(deletePosition);
			adapter.notifyDataSetChanged();
			if(histories.size() <= 0){
				requestList("refresh");
			}
		}
	}

	/**
	 * Renders histories with two row layouts and answers the HeadListView header and
	 * SectionIndexer callbacks with fixed values; the scroll callbacks do nothing.
	 */
	class DetectionHistoryAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
			SectionIndexer, HeadListView.HeaderAdapter {
		private static final int VIEW_TYPE_DELETABLE = 0;
		private static final int VIEW_TYPE_NORMAL = 1;
		
		OnItemDeleteListener listener;
		final DetectionHistoryListActivity activity = DetectionHistoryListActivity.this;
		
		/**
		 * Swipe rows that closeOpenedSwipes walks, closing each one that is not already closed.
		 */
		ArrayList<SwipeView> swipeViews = new ArrayList<SwipeView>();


		@Override
		public int getCount() {
			return histories == null ? 0 : histories.size();
		}

		@Override
		public Object getItem(int position) {
			return histories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			DetectionHistory history = histories.get(position);
			// Records with status "2", "3", "4" or "5" use the swipe-to-delete layout and all
			// others the plain layout; getViewTypeCount returning 2 lets the list recycle convert
			// views separately for each layout.
			if("2".equals(history.getIs_accept()) || "3".equals(history.getIs_accept()) || "4".equals(history.getIs_accept()) || "5".equals(history.getIs_accept())){
				return VIEW_TYPE_DELETABLE;
			} else {
				return VIEW_TYPE_NORMAL;
			}
		 }

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommonViewHolder holder;
			DetectionHistory model = histories.get(position);
			TextView statusTv;
			// Deletable rows also bind the delete button to this row's position, tag the content
			// view with the position so the shared click listener can tell which record was
			// tapped, and attach a swipe-status listener.
			if(getItemViewType(position) == VIEW_TYPE_DELETABLE){
				holder = CommonViewHolder.get(parent, convertView, R.layout.item_detection_history_deletable, position);
				holder.setText(R.id.tv_content, model.getRisk_evaluation());
				holder.setText(R.id.tv_time, model.getUpdate_time());
				statusTv = (TextView) holder.findView(R.id.tv_status);
				statusTv.setText(model.getAccept_desc());
				SwipeView swipeView = (SwipeView) holder.findView(R.id.swipeView);
				View delView = holder.findView(R.id.delete);
				View contentView = holder.findView(R.id.ll_content);
				delView.setOnClickListener(new DetectionHistoryClearListener(this,position));
				contentView.setTag(Integer.valueOf(position));
				contentView.setOnClickListener(new DetectionHistoryItemClickListener(this));
				swipeView.setOnSwipeStatusChangeListener(new SwipeStatusListener(this));
			} else {
				holder = CommonViewHolder.get(parent, convertView, R.layout.item_detection_history, position);
				holder.setText(R.id.tv_content, model.getRisk_evaluation());
				holder.setText(R.id.tv_time, model.getUpdate_time());
				statusTv = (TextView) holder.findView(R.id.tv_status);
				statusTv.setText(model.getAccept_desc());
			}
			// The same four statuses get the black8 colour; every other status is shown in red.
			if("2".equals(model.getIs_accept()) || "3".equals(model.getIs_accept()) || "4".equals(model.getIs_accept()) || "5".equals(model.getIs_accept())){
				statusTv.setTextColor(getResources().getColor(R.color.black8));
			} else {
				statusTv.setTextColor(Color.RED);
			}

			return holder.getItemView();
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public int getHeaderState(int position) {
			// Out-of-range positions give 0. Both section lookups return 0, so lastPosition is 0
			// and position == -1 never holds, which makes every valid position give 1; for
			// example, position 3 of 10 has section 0, the position for section 1 is 0, and the
			// result is 1.
			int lastPosition = -1;
			if (position < 0 || position >= getCount()) {
				return 0;
			}
			lastPosition = getPositionForSection(getSectionForPosition(position) + 1);
			if (lastPosition != -1 && position == lastPosition - 1) {
				return 2;
			} else {
				return 1;
			}
		}

		@Override
		public void configureHeader(View header, int position, int alpha) {
		}

		@Override
		public int getPositionForSection(int sectionIndex) {
			return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}

		@Override
		public Object[] getSections() {
			return null;
		}
		
		public void setListener(OnItemDeleteListener listener){
			this.listener = listener;
		}
		
		final void closeOpenedSwipes() {
			for (int i = 0; i < swipeViews.size(); i++) {
				if (swipeViews.get(i).getSwipeStatus() != SwipeView.SwipeStatus.Close)
					swipeViews.get(i).close();
			}
		}
	}

	// Lets the item click listener open a record.
	static void callOpenDetail(DetectionHistoryListActivity activity, int position) {
		activity.openDetail(position);
	}
	
	void openDetail(int position){
		// The status checks run before the type check, so a "medic" record with status "7" or "4"
		// goes to doctor selection instead of the result screen; only status "7" also passes the
		// hospital id.
		if("7".equals(histories.get(position).getIs_accept())){
			Bundle bundle = new Bundle();
			bundle.putString("majorid", histories.get(position).getMajor_id());
			bundle.putString("hospitalid", histories.get(position).getHospitalid());
			ActivityNavigator.startActivityForResult(this, DoctorSelectedActivity.class,bundle,100);
		} else if("4".equals(histories.get(position).getIs_accept())){
			Bundle bundle = new Bundle();
			bundle.putString("majorid", histories.get(position).getMajor_id());
			ActivityNavigator.startActivityForResult(this, DoctorSelectedActivity.class,bundle,100);
		} else if("medic".equals(histories.get(position).getType())){
			Bundle bundle = new Bundle();
			bundle.putInt("type", DetectionResultActivity.TYPE_DETAIL);
			bundle.putString("majorid", histories.get(position).getMajor_id());
			ActivityNavigator.startActivity(this, DetectionResultActivity.class, bundle);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("type", DetectionResultActivity.TYPE_ASSESS);
			bundle.putString("majorid", histories.get(position).getMajor_id());
			ActivityNavigator.startActivity(this, DetectionResultActivity.class, bundle);
		}
	}
	@Override
	public void onItemDelete(int groupPosition, String className) {
		// The status is checked again here against the same four values that select the deletable
		// layout, before the delete request is sent with the "del" tag.
		String status = histories.get(groupPosition).getIs_accept();
		if("2".equals(status) || "3".equals(status) || "4".equals(status) || "5".equals(status)){
			deletePosition = groupPosition;
			healthApi.deleteMajorEvaluation(histories.get(groupPosition).getMajor_id(), "del");
		}else{
			showToast("这条记录不可删除");
		}
	}
}
