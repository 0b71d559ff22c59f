package com.dalterel.hkt_health.app.home.myStep.tracker;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class TrackersDao_Impl implements TrackersDao {
  private final RoomDatabase db;

  public TrackersDao_Impl(RoomDatabase db) {
    this.db = db;
  }


  @Override
  public Object getCumulativeSteps(Continuation<? super Integer> continuation) {
    // Reads the first row only; if the table has several rows, the rest are ignored.
    final String _sql = "SELECT cumulativeSteps FROM trackers_props";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query does not run inside a transaction; the suspend result is
    // delivered through the continuation.
    return CoroutinesRoom.execute(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        Cursor _cursor = DBUtil.query(db, statement, false, null);
        try {
          Integer _result;
          // An empty table and a stored NULL both yield null, so callers cannot tell "no row" from
          // "no value".
          if(_cursor.moveToFirst()) {
            _result = null;
            if (!_cursor.isNull(0)) {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
    }, continuation);
  }
}
