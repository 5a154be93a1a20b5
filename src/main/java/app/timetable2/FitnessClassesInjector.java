/*
 * Static member-injection helpers that set the three package-private dependencies of
 * FitnessClassesViewModel: the branch source, the booking repository and the TimetableViewModel
 * used as its repository. The repository must be set before observe, reload or cancelClass2, which
 * dereference it.
 */
package app.timetable2;

import booking.BookingRepository;
import app.timetable.TimetableViewModel;
import features.BranchRepository;

public abstract class FitnessClassesInjector implements dagger.MembersInjector {

    public static void injectScheduleSource(FitnessClassesViewModel instance, BranchRepository scheduleSource) {
        instance.scheduleSource = scheduleSource;
    }

    public static void injectSettingsRepo(FitnessClassesViewModel instance, BookingRepository settingsRepo) {
        instance.settingsRepo = settingsRepo;
    }

    public static void injectRepository(FitnessClassesViewModel instance, TimetableViewModel repository) {
        instance.repository = repository;
    }
}
