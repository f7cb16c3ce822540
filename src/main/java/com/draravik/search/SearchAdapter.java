/*
 * List adapter for search results. Each row shows the sthana, adhyaya and shloka number of one
 * MainEntity, with the searched word set bold by CommonContexts.makeSectionOfTextBold and the row
 * styled by CommonContexts.setThemes.
 */
package com.draravik.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draravik.R;
import com.draravik.application.CommonContexts;
import com.draravik.entity.MainEntity;

import java.util.List;

public class SearchAdapter extends BaseAdapter{

	private Context mContext;
	private List<MainEntity> mShlokaList;
	private String mToSearch;
	
	public SearchAdapter(Context context, List<MainEntity> shlokaList, String toSearch) {		
		mContext = context;
		mShlokaList = shlokaList;
		mToSearch = toSearch;
	}
	 
	@Override
	public int getCount() {
		return mShlokaList.size();
	}

	@Override
	public Object getItem(int position) {
		return mShlokaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Keeps the three row TextViews in the row's tag, so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		
		TextView mSthana, mAdhya, mShlokaNo;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to reuse, so one is inflated from
		// searchlistitems; otherwise the holder stored on it is reused.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.searchlistitems, parent, false);
			holder = new ViewHolder();
			holder.mSthana = (TextView) convertView.findViewById(R.id.sthan);
			holder.mAdhya = (TextView) convertView.findViewById(R.id.aahya);
			holder.mShlokaNo = (TextView) convertView.findViewById(R.id.shlokano);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}

		// Called for every row, reused or new, because the styling depends on the current
		// position.
		CommonContexts.setThemes(position, convertView);
		
		holder.mSthana.setText(CommonContexts.makeSectionOfTextBold(mShlokaList.get(position).getSthana(), mToSearch));
		holder.mAdhya.setText(CommonContexts.makeSectionOfTextBold(mShlokaList.get(position).getAadhya(), mToSearch));
		holder.mShlokaNo.setText(CommonContexts.makeSectionOfTextBold(mShlokaList.get(position).getShloka_number(), mToSearch));
		
		return convertView;
	}	
}
