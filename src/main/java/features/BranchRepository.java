/*
 * Loads the selected member's branches through BranchApi, caches the list, and publishes each
 * outcome as an ApiResult in a LiveData. After a successful load it picks a selected branch: the
 * id saved under "branch_key" if there is one, otherwise the member's home branch. Each selection
 * is saved to preferences and reported to the analytics notifier. Lookups by id, the home branch
 * and the list without head office all read the cached list, so they return null until a load has
 * succeeded. The session, preferences and branchNotifier fields are assigned after construction
 * and must be set before loading or selecting.
 */
package features;

import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.ListIterator;

import app.core.AnalyticsEvents;
import app.core.ApiClientProvider;
import auth.AuthViewModel;
import nz.co.torlalio.App;
import nz.co.torlalio.authentication.model.Member;
import nz.co.torlalio.common.TSGSharedPreferences;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Branch;

public class BranchRepository {

    private static final String TAG = "BranchRepository";

    private App app;
    private BranchApi branchApi;
    /**
     * Body of the last 200 response. It is null until a load succeeds and stays null if that body
     * was null.
     */
    private ArrayList mBranches = null;
    /**
     * Observers get either null (after clearResult), a success wrapping mBranches, or a toast
     * error carrying an HTTP code or 501.
     */
    private final MutableLiveData<ApiResult<ArrayList<Branch>>> branchesResult = new MutableLiveData();
    public AnalyticsEvents branchNotifier;
    /**
     * In-memory selection. While it is set, its id matches the "branch_key" preference, because
     * setSelectedBranch writes both.
     */
    private Branch selectedBranch = null;

    public AuthViewModel session;

    public TSGSharedPreferences preferences;

    public BranchRepository(App app) {
        branchApi = ApiClientProvider.getApiClient(app, "shared")
                .create(BranchApi.class);
        this.app = app;
    }

    /**
     * Clears both the memory copy and the stored id, so the next successful load falls back to the
     * home branch in ensureSelectedBranch.
     */
    public void clearSelectedBranch() {
        selectedBranch = null;
        preferences.removeValue("branch_key");
    }

    /**
     * The caller must pass a non-null branch; both public callers check for null before calling.
     * Needs preferences and branchNotifier to be injected.
     */
    private void setSelectedBranch(Branch branch) {
        selectedBranch = branch;
        preferences.putInt("branch_key", selectedBranch.getBranchId());
        branchNotifier.trackBranch(selectedBranch);
    }

    public void clearResult() {
        branchesResult.setValue(null);
    }

    /**
     * Without a selected member no request is made and error 501 is published at once. The
     * callbacks call setValue, which is allowed because Retrofit on Android delivers callbacks on
     * the main thread.
     */
    public void loadBranches() {

        Member member = session.getSelectedMember();
        if (member == null) {
            branchesResult.setValue(ApiResult.newToastError(501, 0));
            return;
        }

        branchApi.getBranches(member.getMemberId(), session.loadToken())
                .enqueue(new Callback<ArrayList<Branch>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Branch>> call, Response<ArrayList<Branch>> response) {
                        if (response == null) {
                            branchesResult.setValue(ApiResult.newToastError(501, 0));

                        } else if (response.code() == 200) {
                            // The selection is resolved before success is published, so observers
                            // reacting to the result already see getSelectedBranch set.
                            mBranches = response.body();
                            ensureSelectedBranch();
                            branchesResult.setValue(ApiResult.newSuccess(mBranches));

                        } else {
                            branchesResult.setValue(ApiResult.newToastError(response.code(), 0));
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Branch>> call, Throwable t) {
                        // Network or conversion failures carry no HTTP status, so they are
                        // reported with the same 501 code as a missing member.
                        branchesResult.setValue(ApiResult.newToastError(501, 0));
                    }
                });

    }

    /**
     * Acts only when nothing is selected, so an existing selection survives reloads. -1 means
     * nothing was saved. If the saved id is no longer in the list, setSelectedBranchId only logs,
     * and the selection stays null without falling back to the home branch.
     */
    private void ensureSelectedBranch() {
        if (selectedBranch == null) {
            final int savedBranchId = preferences.getInt("branch_key", -1);
            if (-1 == savedBranchId) {
                setHomeBranchAsSelectedBranch();
            } else {
                setSelectedBranchId(savedBranchId);
            }
        }
    }

    public ArrayList getBranches() {
        return mBranches;
    }

    public int getSelectedBranchId() {
        // Returns -1 when nothing is selected, the same value used for "no saved id" in
        // preferences.
        return selectedBranch == null ? -1 : selectedBranch.getBranchId();
    }

    public Branch getSelectedBranch() {
        return selectedBranch;
    }

    public MutableLiveData<ApiResult<ArrayList<Branch>>> getBranchesResult() {
        return branchesResult;
    }

    /**
     * Returns a copy of the branch list without the head office.
     */
    public ArrayList getBranchesWithoutHeadOffice() {
        // Returns null before the first successful load. It copies the list so the removal leaves
        // the cached list unchanged.
        if (mBranches == null) {
            Log.e(TAG, "[getBranchesWithoutHeadOffice] mBranches is null");
            return null;
        }

        final ArrayList clonedBranches = new ArrayList(mBranches);
        final Branch headOffice = getBranchById(session.getConfigVersion());
        if (headOffice == null) {
            Log.e(TAG, "[getBranchesWithoutHeadOffice] head office is null");
        } else {
            // getBranchById returns an element of the cached list, so this removes that entry from
            // the copy. The head office is the branch whose id equals session.getConfigVersion().
            clonedBranches.remove(headOffice);
        }

        return clonedBranches;
    }

    /**
     * Returns null when there is no selected member, when the member's branch id equals
     * session.getConfigVersion(), or when that id is not in the cached list.
     */
    public Branch getHomeBranch() {

        final Member member = session.getSelectedMember();
        if (member == null) {
            return null;
        }

        final int branchId = member.getBranchId();
        if (branchId == session.getConfigVersion()) {
            Log.w(TAG, "[getHomeBranch] Home branch is the Head office");
            return null;
        }

        return getBranchById(branchId);

    }

    /**
     * Linear scan, where the first branch with a matching id wins. Returns null when nothing is
     * loaded or nothing matches.
     */
    public Branch getBranchById(int branchId) {

        if (mBranches == null) {
            return null;
        }

        final ListIterator<Branch> iterator = mBranches.listIterator();
        Branch result;
        while(iterator.hasNext()) {
            result = iterator.next();
            if (result.getBranchId() == branchId) {
                return result;
            }
        }

        return null;
    }

    /**
     * Maps each branch id to getLocale(). SparseArray.append falls back to put for keys that are
     * not ascending, so a repeated id keeps the later value.
     */
    public SparseArray getBranchNames() {
        final SparseArray result = new SparseArray();
        for (Branch branch : (ArrayList<Branch>) mBranches) {
            result.append(branch.getBranchId(), branch.getLocale());
        }
        return result;
    }

    /**
     * Does nothing apart from logging when there is no home branch, so any previous selection is
     * kept.
     */
    public void setHomeBranchAsSelectedBranch() {
        final Branch homeBranch = getHomeBranch();
        if (homeBranch == null) {
            Log.e(TAG, "[setHomeBranchAsSelectedBranch] home branch does not exist");
            return;
        }
            setSelectedBranch(homeBranch);
    }

    /**
     * An id missing from the cached list only logs, and the current selection and stored id stay
     * as they were.
     */
    public void setSelectedBranchId(int branchId) {
        final Branch selectedBranch = getBranchById(branchId);
        if (selectedBranch == null) {
            Log.e(TAG, "[setSelectedBranchId] branch id is not available");
            return;
        }
            setSelectedBranch(selectedBranch);
    }

}
