/*
 * Shows external links as a RecyclerView list. setLinks replaces the list and redraws it, and each
 * row is inflated from the link item layout to show its title. A tap first records an analytics
 * action under the title, then asks the system to view the URL. If starting that activity throws,
 * an error toast is shown instead.
 */
package links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AnalyticsEvents;
import config.ExternalLink;
import nz.co.torlalio.R;
import util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The external links list: one row per link, showing its title; a tap opens its URL in the
 * browser and is tracked under the link's title.
 */
public class LinksAdapter extends RecyclerView.Adapter<LinksAdapter.LinkViewHolder> {
    private final Context context;
    private final AnalyticsEvents analytics;
    private List<ExternalLink> links = new ArrayList<>();

    public LinksAdapter(Context context, AnalyticsEvents analytics) {
        this.context = context;
        this.analytics = analytics;
    }

    /**
     * The given list is held by reference, and notifyDataSetChanged redraws every row from it.
     */
    public void setLinks(ArrayList links) {
        this.links = links;
        notifyDataSetChanged();
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.external_link_item, parent, false);
        return new LinkViewHolder(row);
    }

    @Override
    public void onBindViewHolder(LinkViewHolder holder, int position) {
        final ExternalLink link = links.get(position);
        holder.title.setText(link.getTitle());
        // The listener is set again on every bind, so a recycled row opens the link now bound to
        // it rather than its earlier one.
        holder.itemView.setOnClickListener(v -> open(link));
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    private void open(ExternalLink link) {
        analytics.trackAction(link.getTitle());
        // Any exception, such as no app being able to view the URL, becomes the generic error
        // toast instead of a crash.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.getUrl())));
        } catch (Exception e) {
            ActivityUtils.showErrorToast(context, R.string.GeneralErrorMessage);
        }
    }

    static class LinkViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        LinkViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.linkTitle);
        }
    }
}
