package app.booking;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;

import features.FeaturesRepository;
import features.WhatsNewManager;

import nz.co.torlalio.App;

/**
 * Both methods read scheduleRepository, which must be set by ScheduleViewModelInjector before
 * either is called.
 */
public class ScheduleViewModel extends AndroidViewModel {

    WhatsNewManager scheduleRepository;

    FeaturesRepository featureToggles;

    public ScheduleViewModel(App app){
        super(app);
    }

    public void refreshSchedule() {
        scheduleRepository.markAsShown();
    }

    public List getSchedule() {
        return scheduleRepository.getContent();
    }
}
