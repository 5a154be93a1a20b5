/*
 * Shows booked classes as a RecyclerView of day sections, each holding a nested TimetableAdapter
 * list for one date and branch. Sections come from a MyBookingSectionDataSource. Binding builds a
 * fresh inner adapter per section and records it in sectionAdapters under its ClassDateGroup, so
 * removeClass and refreshSections can reach the inner lists later. Inner booking actions go to one
 * outer listener. Cancel and waitlist-removal also remember the pressed button so
 * clearPendingBooking can reset its icon. The listeners and fitness helper must be set before
 * sections are bound.
 */
package nz.co.torlalio.schedule.model;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ClassListBinding;

import fitness.google.GoogleFitHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nz.co.torlalio.R;
import nz.co.torlalio.schedule.ui.TimetableAdapter;
import nz.co.zenlerio.components.ui.BookingButton;

public class MyBookingSectionAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the latest row created in onCreateViewHolder; bind reads it for string lookup.
     */
    private Context context;
    private GoogleFitHelper googleFitHelper;
    private TimetableAdapter.BookingActionListener bookingListener;
    private TimetableAdapter.ClassClickListener timetableListener;
    private MyBookingSectionDataSource dataSource;
    /**
     * The button whose cancel or waitlist-removal is awaiting a result; only one is held, so a
     * second action replaces the first.
     */
    private BookingButton pendingBookingButton = null;
    /**
     * Keyed by ClassDateGroup identity, since that class does not override equals or hashCode.
     */
    private Map sectionAdapters;

    public MyBookingSectionAdapter(MyBookingSectionDataSource dataSource) {
        this.sectionAdapters = new HashMap();
        this.dataSource = dataSource;
    }

    /**
     * Resets the remembered button's icon and forgets it; with nothing pending the call does
     * nothing.
     */
    public void clearPendingBooking() {
        if (pendingBookingButton != null) {
            pendingBookingButton.resetIcon();
            pendingBookingButton = null;
        }
    }
    public void bindSection(MyBookingSectionViewHolder holder, int position) {
        ClassDateGroup dateGroup = (ClassDateGroup) dataSource.getSections().get(position);
        holder.bind(dateGroup);
    }

    public class MyBookingSectionViewHolder extends RecyclerView.ViewHolder {

        private ClassListBinding binding;

        /**
         * Every view holder must have an itemView, which is the
         * top-level view of the row layout for this holder.
         */
        MyBookingSectionViewHolder(ClassListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ClassDateGroup dateGroup) {
            // getBranchId reads the group's first class, so every section must hold at least one
            // class.
            binding.branchLabel.setText(context.getString(R.string.AtBranchText, dataSource.getBranchName(dateGroup.getBranchId())));
            binding.dateLabel.setText(dateGroup.getDisplayDate());

            binding.classList.setHasFixedSize(true);
            binding.classList.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.VERTICAL, false);
            binding.classList.setLayoutManager(layoutManager);
            // The 24-hour setting is read at bind time. googleFitHelper must be set before sections
            // are bound.
            TimetableAdapter timetableAdapter = new TimetableAdapter(dateGroup.getClasses(), googleFitHelper, DateFormat.is24HourFormat(binding.getRoot().getContext()), false);
            timetableAdapter.setClickListener(timetableListener);
            // Wraps the outer listener so cancel and waitlist-removal can record their button
            // first; book and join only forward. bookingListener is read when an action fires, not
            // at bind time.
            timetableAdapter.setActionListener(new TimetableAdapter.BookingActionListener() {
                @Override
                public void onBookClass(TorlalioClass cc) {
                    bookingListener.onBookClass(cc);
                }
                @Override
                public void onRemoveWaitlist(TorlalioClass cc, BookingButton button) {
                    pendingBookingButton = button;
                    bookingListener.onRemoveWaitlist(cc, button);
                }
                @Override
                public void onJoinWaitlist(TorlalioClass cc) {
                    bookingListener.onJoinWaitlist(cc);
                }
                @Override
                public void onCancelBooking(TorlalioClass cc, BookingButton button) {
                    pendingBookingButton = button;
                    bookingListener.onCancelBooking(cc, button);
                }
            });
            binding.classList.setAdapter(timetableAdapter);
            // Replaces any earlier adapter stored for the same group object, so later removals
            // reach the list now on screen.
            sectionAdapters.put(dateGroup, timetableAdapter);
        }
    }

    @Override
    public MyBookingSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClassListBinding binding = (ClassListBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.my_booking_section_item, parent, false);
        context = binding.getRoot().getContext();
        return new MyBookingSectionViewHolder(binding);
    }

    /**
     * Calls clearAll on every recorded inner adapter, then asks the outer list to rebind all
     * sections, which builds new inner adapters from the data source.
     */
    public void refreshSections() {
        Iterator it = sectionAdapters.values().iterator();
        while (it.hasNext()) {
            ((TimetableAdapter) it.next()).clearAll();
        }
        notifyDataSetChanged();
    }

    /**
     * Remove a booking, returning TRUE if successful
     */
    public boolean removeClass(TorlalioClass cc) {
        List sections = dataSource.getSections();
        for (int s=0; s<sections.size(); s++) {
            ClassDateGroup dateGroup = (ClassDateGroup) sections.get(s);
            List classes = dateGroup.getClasses();
            for (int i=0; i<classes.size(); i++) {
                TorlalioClass list_cc = (TorlalioClass) classes.get(i);
                // Matches by session id only, so the first class with that id in section order is
                // removed. Its section must already be bound, because the inner adapter is looked
                // up in sectionAdapters.
                if (cc.getSessionId() == list_cc.getSessionId()) {
                    // Remove class and update all affected rows
                    classes.remove(i);
                    ((TimetableAdapter)sectionAdapters.get(dateGroup)).notifyItemRemoved(i);
                    ((TimetableAdapter)sectionAdapters.get(dateGroup)).notifyItemRangeChanged(i, classes.size());
                    // Marks sections from s onward as changed so they rebind.
                    notifyItemRangeChanged(s, sections.size());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the first stored section for which isSameGroup holds, so the argument need not be the
     * same object as the one in the list.
     */
    public boolean removeSection(ClassDateGroup dateGroup) {
        List sections = dataSource.getSections();
        for (int i=0; i<sections.size(); i++) {
            if (dateGroup.isSameGroup((ClassDateGroup) sections.get(i))) {
                // Remove group and update all affected rows
                sections.remove(i);
                // Notified after the list has shrunk, so the adapter's count already matches what
                // RecyclerView is told.
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, sections.size());
                // The new first section takes over the removed section's date if it has none
                if (sections.size() > 0) {
                    if (((ClassDateGroup)sections.get(0)).getDate() == null)
                        ((ClassDateGroup)sections.get(0)).setDate(dateGroup.getDate());
                }
                return true;
            }
        }
        return false;
    }

    public void setBookingListener(TimetableAdapter.BookingActionListener listener) {
        bookingListener = listener;
    }
    public void setGoogleFitHelper(GoogleFitHelper googleFitHelper) {
        this.googleFitHelper = googleFitHelper;
    }
    public void setTimetableListener(TimetableAdapter.ClassClickListener listener) {
        timetableListener = listener;
    }

    @Override
    public int getItemCount() {
        if (dataSource == null)
            return 0;
        return dataSource.getSections().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because onCreateViewHolder only produces MyBookingSectionViewHolder.
        bindSection((MyBookingSectionViewHolder) holder, position);
    }

}
