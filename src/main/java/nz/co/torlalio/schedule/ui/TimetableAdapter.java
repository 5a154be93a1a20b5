/*
 * Shows a list of TorlalioClass rows in a RecyclerView, binding each row through a fresh
 * ClassSlotViewModel. Row taps go to ClassClickListener. Booking-button taps are routed by the
 * button's current status to BookingActionListener, and the tapped button is kept until
 * releaseButton. Fitness data is requested from GoogleFitHelper when a row without it is bound and
 * after updateItem. The helper later reports back by row position, which pendingLookups maps to
 * the class so the row can be found again after items move.
 */
package nz.co.torlalio.schedule.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AbstractBookingBinding;

import fitness.google.GoogleFitHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.torlalio.R;
import nz.co.torlalio.fitness.FitnessData;
import nz.co.torlalio.schedule.model.TorlalioClass;
import nz.co.zenlerio.components.ui.BookingButton;

import org.joda.time.DateTime;

/**
 * Rows of TorlalioClass. Fitness lookups report back by row position through
 * SyncCallback.onSynced.
 */
public class TimetableAdapter extends RecyclerView.Adapter<TimetableAdapter.TimetableViewHolder> implements GoogleFitHelper.SyncCallback {
    /**
     * Receives a tap anywhere on a row.
     */
    public interface ClassClickListener {
        void onClassClicked(TorlalioClass classInfo);
    }

    /**
     * Receives button taps by status. The cancel and waitlist-removal callbacks get the button so
     * the listener can start its progress itself.
     */
    public interface BookingActionListener {
        void onBookClass(TorlalioClass torlalioClass);
        void onRemoveWaitlist(TorlalioClass torlalioClass, BookingButton button);
        void onJoinWaitlist(TorlalioClass torlalioClass);
        void onCancelBooking(TorlalioClass torlalioClass, BookingButton button);
    }

    public class TimetableViewHolder extends RecyclerView.ViewHolder {
        private AbstractBookingBinding binding;

        public TimetableViewHolder(AbstractBookingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The binding is given the adapter's itemViewModel, not the argument, so bindItem must
         * assign itemViewModel before calling this.
         */
        public void bindClass(TorlalioClass classInfo) {
            binding.setViewModel(itemViewModel);
            // Time column width depends on the 24-hour setting.
            ViewGroup.LayoutParams params = binding.infoContainer.getLayoutParams();
            final Resources res = binding.getRoot().getContext().getResources();
            int timeContainer = use24Hour ? R.dimen.time_table_time_width_24hr_format : R.dimen.time_table_time_width_12hr_format;
            // getDimensionPixelSize converts the dimension resource to whole pixels for the layout
            // params.
            params.width = res.getDimensionPixelSize(timeContainer);
            binding.infoContainer.setLayoutParams(params);
            // Applies the binding now rather than on the next frame, so the recycled view shows
            // this class before it is drawn.
            binding.executePendingBindings();
        }
    }

    /**
     * Holds its own list, filled by addAll, so later changes to the caller's list do not change
     * the rows.
     */
    private List items = new ArrayList();
    // Class most recently looked up for each reported position.
    private final Map<Integer, TorlalioClass> pendingLookups = new HashMap<Integer, TorlalioClass>();
    /**
     * Replaced on every bind and shared by all holders; only the holder's binding keeps its own
     * reference.
     */
    private ClassSlotViewModel itemViewModel;
    private ClassClickListener clickListener;
    private BookingActionListener actionListener;
    /**
     * Button of the last tapped row, kept so releaseButton can reset its icon.
     */
    private BookingButton bookingButton = null;
    private GoogleFitHelper googleFitHelper;
    private boolean use24Hour;
    private boolean readOnly;

    /**
     * classes must not be null, since addAll on null throws.
     */
    public TimetableAdapter(List classes, GoogleFitHelper googleFitHelper, boolean use24Hour, boolean readOnly) {
        this.items.addAll(classes);
        this.googleFitHelper = googleFitHelper;
        this.use24Hour = use24Hour;
        this.readOnly = readOnly;
    }

    /**
     * @param id class Id
     * @return the index of the class based on its Id
     */
    private int findPositionById(int id) {
        // Linear scan that returns the first match, or -1 when no class has that session id.
        int pos = -1;
        for (int i = 0; i < items.size(); i++) {
            if (((TorlalioClass) items.get(i)).getSessionId() == id) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    private void requestFitnessData(TorlalioClass classInfo, int position, boolean refresh) {
        // A later lookup for the same position overwrites this entry, so only the most recent
        // class per position is tracked.
        pendingLookups.put(position, classInfo);
        googleFitHelper.resolveFitnessData(classInfo, this, position, refresh);
    }

    /**
     * Rows without fitness data request it and show progress only when the class was booked, has
     * ended, fitness permission is granted, and the lookup has already attached unfinished data to
     * the class. For example, a class starting at 10:00 with a 60-minute duration counts as ended
     * after 11:00. Rows that already have data hide progress, and hide the booking button if
     * either steps or calories is set.
     */
    private void bindButtons(final TorlalioClass classInfo, final TimetableViewHolder holder, int position) {
        FitnessData fData = classInfo.getFitnessData();
        if (fData == null) {
            requestFitnessData(classInfo, position, false);
            if (classInfo.getSessionBookingId() != null && classInfo.getStartDate().getMillis() + classInfo.getDurationMillis() < new DateTime().getMillis()) {
                if (googleFitHelper.hasFitnessPermission() && classInfo.getFitnessData() != null && !classInfo.getFitnessData().isLoadingCompleted()) {
                    holder.binding.progressBar.setVisibility(View.VISIBLE);
                    holder.binding.bookingButton.setVisibility(View.GONE);
                } else {
                    holder.binding.progressBar.setVisibility(View.GONE);
                    holder.binding.bookingButton.setVisibility(View.VISIBLE);
                }
            } else {
                holder.binding.progressBar.setVisibility(View.GONE);
            }
        } else {
            holder.binding.progressBar.setVisibility(View.GONE);
            if (fData.getSteps() != null) {
                holder.binding.bookingButton.setVisibility(View.GONE);
            }
            if (fData.getCalories() != null) {
                holder.binding.bookingButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used to notify this adapter that a button callback is finished.
     */
    public void releaseButton() {
        if (bookingButton != null) {
            bookingButton.resetIcon();
            bookingButton = null;
        }
    }

    /**
     * The row and button listeners capture this bind's class. The button reads its status from the
     * holder's bound view model at click time, so it reflects the latest bind. actionListener is
     * called without a null check and must be set before buttons can be tapped.
     */
    public void bindItem(final TimetableViewHolder holder, final int position) {
        final TorlalioClass classInfo = (TorlalioClass) items.get(position);
        itemViewModel = new ClassSlotViewModel(holder.binding.getRoot().getContext(), classInfo, use24Hour, readOnly);

        holder.bindClass(classInfo);

        holder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClassClicked(classInfo);
                }
            }
        });

        // Made visible on every bind so a recycled row does not keep a button hidden for an
        // earlier class; bindButtons may hide it again.
        holder.binding.bookingButton.setVisibility(View.VISIBLE);
        holder.binding.bookingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassSlotViewModel slotViewModel = holder.binding.getViewModel();
                BookingButton.StatusEnum status = slotViewModel.getButtonStatus();
                bookingButton = holder.binding.bookingButton;
                // A status not listed here leads to no action, though the button is still
                // recorded.
                switch (status) {
                    case UNBOOKED_CAN_BOOK:
                        // Only booking starts progress here; the other actions leave that to the
                        // listener.
                        bookingButton.startProgress();
                        actionListener.onBookClass(slotViewModel.classInfo);
                        break;
                    case IN_WAITLIST:
                        actionListener.onRemoveWaitlist(slotViewModel.classInfo, bookingButton);
                        break;
                    case CLASS_FULL_CAN_WAITLIST:
                        actionListener.onJoinWaitlist(slotViewModel.classInfo);
                        break;
                    case BOOKED_CAN_CANCEL:
                        actionListener.onCancelBooking(slotViewModel.classInfo, bookingButton);
                        break;
                }
            }
        });
        bindButtons(classInfo, holder, position);
    }

    @Override
    public TimetableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractBookingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.timetable_list_item, parent, false);
        return new TimetableViewHolder(binding);
    }

    /**
     * Clears the fitness data of every class and rebinds all rows, so each row requests its data
     * again in bindButtons.
     */
    public void clearAll() {
        for (TorlalioClass classInfo : (List<TorlalioClass>) items) {
            classInfo.setFitnessData(null);
        }
        notifyDataSetChanged();
    }

    /**
     * Unknown ids are ignored. The range change makes later rows rebind, so the positions they
     * pass to fitness lookups match their new places.
     */
    public void removeItemById(int id) {
        int pos = findPositionById(id);
        if (pos > -1) {
            items.remove(pos);
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, items.size());
        }
    }

    public void setActionListener(BookingActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setClickListener(ClassClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the class in place by session id, then forces a refreshed fitness lookup; a class
     * not in the list is ignored.
     */
    public void updateItem(TorlalioClass classInfo) {
        int pos = findPositionById(classInfo.getSessionId());
        if (pos > -1) {
            // Keep the fitness data already loaded for this class.
            TorlalioClass existing = (TorlalioClass) items.get(pos);
            if (existing.getFitnessData() != null) {
                classInfo.setFitnessData(existing.getFitnessData());
            }
            items.remove(pos);
            items.add(pos, classInfo);
            requestFitnessData(classInfo, pos, true);
            notifyItemChanged(pos);
        }
    }

    @Override
    public void onSynced(int position) {
        // The position was captured when the lookup started, so the class's current row is
        // found by its session id.
        TorlalioClass pending = pendingLookups.remove(position);
        // Without a pending entry, the reported position is used as it stands.
        int current = pending != null ? findPositionById(pending.getSessionId()) : position;
        // Drops reports for classes that were removed or for positions past the end of the list.
        if (current < 0 || current >= items.size()) {
            return;
        }
        notifyItemChanged(current);
        TorlalioClass classInfo = (TorlalioClass) items.get(current);
        // The rebind requested above happens on a later layout pass, so bindButtons already sees
        // the completed flag.
        if (classInfo.getFitnessData() != null)
            classInfo.getFitnessData().setLoadingCompleted(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TimetableViewHolder holder, int position) {
        bindItem(holder, position);
    }
}
