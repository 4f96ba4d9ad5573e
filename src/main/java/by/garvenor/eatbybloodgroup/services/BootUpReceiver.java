/*
 * On any broadcast it receives, unless the English setting is on, schedules NewRecipesWorker as
 * named periodic work that runs only while a network is connected. The schedule takes its
 * interval, flex window and time unit from the worker's own constants.
 */
package by.garvenor.eatbybloodgroup.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import by.garvenor.eatbybloodgroup.NewRecipesWorker;
import by.garvenor.eatbybloodgroup.helpers.GlobalSettings;

public class BootUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Returning here means no worker is enqueued by this receiver when the English setting is
        // on.
        if (GlobalSettings.isEnglish()) {
            return;
        }
        Constraints workerConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        PeriodicWorkRequest workRequest1 =
                new PeriodicWorkRequest.Builder(
                        NewRecipesWorker.class,
                        NewRecipesWorker.NOTIFY_INTERVAL,
                        NewRecipesWorker.TIME_UNIT,
                        NewRecipesWorker.FLEX_INTERVAL,
                        NewRecipesWorker.TIME_UNIT
                )
                        .addTag("NewRecipesWorker")
                        .setConstraints(workerConstraints)
                        .build();

        WorkManager workManager = WorkManager.getInstance(context);
        // KEEP leaves an existing schedule under this name untouched, so repeated broadcasts
        // neither reset its timing nor add a second copy.
        workManager.enqueueUniquePeriodicWork(
                "NewRecipesWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest1
        );
    }
}
