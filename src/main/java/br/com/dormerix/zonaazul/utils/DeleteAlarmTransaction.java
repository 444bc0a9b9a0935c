package br.com.dormerix.zonaazul.utils;

import br.com.dormerix.zonaazul.model.Alarm;

import io.realm.Realm;

/** Realm transaction that deletes a stored alarm (one found in the realm running it). */
public final class DeleteAlarmTransaction implements Realm.Transaction {
    public final Alarm alarm;

    public DeleteAlarmTransaction(Alarm alarm) {
        this.alarm = alarm;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        this.alarm.deleteFromRealm();
    }
}
