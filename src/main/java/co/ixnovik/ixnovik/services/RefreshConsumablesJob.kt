package co.ixnovik.ixnovik.services

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import app.domain.interactor.RefreshConsumables
import app.keychain.SchedulerProvider
import dagger.android.AndroidInjection
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The periodic background refresh: access and time, the profile, stored event logs and RSSI
 * samples, through [RefreshConsumables]. A failed refresh asks the scheduler to retry.
 */
class RefreshConsumablesJob : JobService() {

    lateinit var refreshConsumables: RefreshConsumables
    lateinit var schedulerProvider: SchedulerProvider
    private var refreshDisposable: Disposable? = null

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters): Boolean {
        refreshDisposable = refreshConsumables.refresh()
            .subscribeOn(schedulerProvider.getIoScheduler())
            .observeOn(schedulerProvider.getMainThreadScheduler())
            .subscribe(ActionRunnable { jobFinished(params, false) }, ConsumerAdapter<Throwable> { jobFinished(params, true) })
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        refreshDisposable?.dispose()
        return true
    }

    companion object {
        private const val JOB_ID = 1

        /** Every hour while a network is up; scheduling again replaces the earlier job. */
        @JvmStatic
        fun schedule(context: Context) {
            val jobs = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobs.schedule(
                JobInfo.Builder(JOB_ID, ComponentName(context, RefreshConsumablesJob::class.java))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPeriodic(TimeUnit.HOURS.toMillis(1))
                    .build()
            )
        }
    }
}
