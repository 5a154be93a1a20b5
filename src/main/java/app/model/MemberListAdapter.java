/*
 * Feeds a list of Member objects into an Android list view, inflating a data-bound row layout and
 * showing each member's initial, full name and home branch. Rows are recycled through a ViewHolder
 * stored as the root view's tag, so getView reuses an earlier binding instead of inflating again.
 */
package app.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.AbstractMemberItemBinding;

import java.util.ArrayList;

import nz.co.torlalio.R;
import nz.co.torlalio.authentication.model.Member;

public class MemberListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * This is a raw list, and every element must be a Member because getView casts each item
	 * without a check.
	 */
	private ArrayList members;


	public MemberListAdapter(Context context, ArrayList members) {
		this.context = context;
		this.members = members;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it shifts when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			AbstractMemberItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.member_list_item, parent, false);
			holder = new ViewHolder(binding);
			holder.rootView = binding.getRoot();
			// This tag is what the else branch reads back when the list hands in a recycled
			// convertView.
			holder.rootView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Member member = (Member) getItem(position);
		// Shows only the first character of the upper-cased name, so "alice smith" gives "A"; the
		// null and empty check keeps an empty array from reaching setText.
		if (member.getFullName() != null && !member.getFullName().isEmpty()) {
			holder.binding.memberInitial.setText(member.getFullName().toUpperCase().toCharArray(), 0, 1);
		} else {
			holder.binding.memberInitial.setText("");
		}
		holder.binding.homeBranchName.setText(member.getBranchName());
		holder.binding.memberName.setText(member.getFullName());
		return holder.rootView;
	}

	private static class ViewHolder {
	    private View rootView;
	    private AbstractMemberItemBinding binding;

	    ViewHolder(AbstractMemberItemBinding binding) {
	        this.rootView = binding.getRoot();
	        this.binding = binding;
        }
	}
}
