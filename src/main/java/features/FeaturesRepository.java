/*
 * Resolves a feature gate's id to a status string by checking several maps in turn: the home
 * branch's feature map, two sources that always return null here, then the session config map. The
 * first non-empty string wins, and isFeatureEnabled treats any status except exactly "disabled" as
 * enabled, including a missing one. branchRepository and session are package-private fields set
 * after construction, and both must be set before any lookup.
 */
package features;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import auth.AuthViewModel;
import nz.co.torlalio.common.ModuleFeatureGate;
import nz.co.torlalio.common.model.Branch;

/**
 * FeaturesRepository looks up feature toggle statuses and provides
 * functions to check if features are enabled for given inputs.
 */

public class FeaturesRepository {

  private static final String TAG = "FeaturesRepository";

  BranchRepository branchRepository;

  AuthViewModel session;

  public FeaturesRepository() {
  }

  /**
   * A null map gives null rather than an error. Values are cast to String, so a non-string entry
   * would throw ClassCastException.
   */
  private String lookupStatus(String featureId, final Map features) {

    if (features == null) {
      Log.w(TAG, "[getFeatureStatus] features is null");
      return null;
    }

    return (String) features.get(featureId);
  }

  /**
   * Null when BranchRepository has no home branch, for example before branches load or when the
   * home branch id equals the head office id.
   */
  private Map getBranchFeatures() {
    final Branch homeBranch = branchRepository.getHomeBranch();
    if (homeBranch == null) {
      Log.w(TAG, "[getFeaturesFromBranchLevel] homeBranch is null");
      return null;
    }
    return homeBranch.getFeatures();
  }

  private Map getDefaultFeatures() {
    return null;
  }

  private Map getSessionFeatures() {
    return session.getConfigMap();
  }

  private Map getFallbackFeatures() {
    return null;
  }

  /**
   * Example: the branch map has "" for the id, the next two sources give null, and the session map
   * has "disabled". The empty string is skipped, and "disabled" is returned.
   */
  private String getFlattenedFeatureStatus(String featureId) {

    if (TextUtils.isEmpty(featureId)) {
      Log.w(TAG, "[getFlattenedFeatureStatus] featureId is empty");
      return null;
    }

    // Priority: branch, default, fallback, session
    String result = lookupStatus(featureId, getBranchFeatures());
    if (!TextUtils.isEmpty(result)) {
      return result;
    }

    result = lookupStatus(featureId, getDefaultFeatures());
    if (!TextUtils.isEmpty(result)) {
      return result;
    }

    result = lookupStatus(featureId, getFallbackFeatures());
    if (!TextUtils.isEmpty(result)) {
      return result;
    }

    result = lookupStatus(featureId, getSessionFeatures());
    if (!TextUtils.isEmpty(result)) {
      return result;
    }

    return null;
  }

  public String getFeatureStatus(ModuleFeatureGate moduleFeatureGate) {

    if (moduleFeatureGate == null) {
      return null;
    }

    return getFlattenedFeatureStatus(moduleFeatureGate.getEnabledFeatureId());
  }

  /**
   * A null gate or an unknown id counts as enabled. The comparison is case-sensitive, so
   * "Disabled" also counts as enabled.
   */
  public boolean isFeatureEnabled(ModuleFeatureGate moduleFeatureGate) {

    final String featureStatus = getFeatureStatus(moduleFeatureGate);

    return featureStatus == null ? true : !featureStatus.equals("disabled");
  }
}
