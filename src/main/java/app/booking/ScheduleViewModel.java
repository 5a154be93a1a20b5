package app.booking;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;

import features.FeaturesRepository;
import features.WhatsNewManager;

import nz.co.torlalio.App;

/**
 * Both methods read whatsNewManager, which must be set by ScheduleViewModelInjector before
 * either is called.
 */
public class ScheduleViewModel extends AndroidViewModel {

    WhatsNewManager whatsNewManager;

    FeaturesRepository featureToggles;

    public ScheduleViewModel(App app){
        super(app);
    }

    public void refreshSchedule() {
        whatsNewManager.markAsShown();
    }

    public List getSchedule() {
        return whatsNewManager.getContent();
    }
}
