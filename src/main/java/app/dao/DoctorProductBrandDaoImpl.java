/*
 * Carries out the DoctorProductBrandDao queries against a Room database. Inserts go through one
 * adapter that binds six columns, and the fixed deletes reuse shared statements. The delete by a
 * list of doctor ids builds its SQL on each call, with one placeholder per id. replaceByDoctorId
 * wraps the base delete-then-insert in an outer transaction, inside which their own transactions
 * nest. The three reads return LiveData that re-query whenever doctor_product_brands changes,
 * mapping rows through one cursor converter per result type.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import dbutil.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.model.DoctorBrandModel;
import app.db.model.ProductBrand;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DoctorProductBrandDaoImpl extends DoctorProductBrandDao {
  private final RoomDatabase __db;

  // Binds a DoctorBrandModel's six fields in the column order of the INSERT OR REPLACE statement,
  // so a row clashing with an existing key replaces that row.
  private final EntityInsertionAdapter<DoctorBrandModel> __insertionAdapterOfDoctorBrandModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDoctorId;

  public DoctorProductBrandDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoctorBrandModel = new EntityInsertionAdapter<DoctorBrandModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `doctor_product_brands` (`__id`,`id`,`doctorId`,`productBrandId`,`productBrandName`,`priority`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoctorBrandModel value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getDoctorId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDoctorId());
        }
        if (value.getProductBrandId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getProductBrandId());
        }
        if (value.getProductBrandName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductBrandName());
        }
        // A null priority is stored as NULL, which SQLite sorts before any number in the ascending
        // order used by getByDoctorId.
        if (value.getPriority() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPriority());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM doctor_product_brands";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDoctorId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM doctor_product_brands WHERE doctorId=?";
        return _query;
      }
    };
  }

  @Override
  public void replaceByDoctorId(final Long doctorId, final List<DoctorBrandModel> list) {
    // Opening the transaction first makes the deleteByDoctorId and insertAll transactions nest
    // inside it. If the insert throws, the delete is rolled back as well and the doctor's old rows
    // survive.
    __db.beginTransaction();
    try {
      super.replaceByDoctorId(doctorId,list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DoctorBrandModel> doctorBrandModelList) {
    // Refuses the main thread. The whole list is written in one transaction, so a failing element
    // undoes the rows already inserted by the same call.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDoctorBrandModel.insert(doctorBrandModelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByDoctorId(final Long doctorId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDoctorId.acquire();
    int _argIndex = 1;
    // Binding NULL gives doctorId=NULL, which matches no row, so a null id deletes nothing.
    if (doctorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, doctorId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDoctorId.release(_stmt);
    }
  }

  @Override
  public void deleteByDoctorIds(final List<Long> doctorIdList) {
    __db.assertNotMainThread();
    // The IN list is sized to the input: three ids give IN(?,?,?), bound in list order from index
    // 1. A null list fails at size() before any SQL runs.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM doctor_product_brands WHERE doctorId IN(");
    final int _inputSize = doctorIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the placeholder count changes with the list size, so it
    // is neither taken from nor released to a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : doctorIdList) {
      // A null element binds NULL, which no doctorId equals, so it removes nothing while the other
      // ids still apply.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DoctorBrandModel>> getByDoctorId(final Long doctorId) {
    // Rows come ordered by priority, then by name, both ascending; rows (2,B), (1,C), (1,A) come
    // back as (1,A), (1,C), (2,B).
    final String _sql = "SELECT * FROM doctor_product_brands WHERE doctorId =? ORDER BY priority ASC, productBrandName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (doctorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, doctorId);
    }
    // Watches doctor_product_brands; any write to that table on this database makes the observed
    // LiveData re-run the query and emit a new list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"doctor_product_brands"}, false, new Callable<List<DoctorBrandModel>>() {
      @Override
      public List<DoctorBrandModel> call() throws Exception {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          final List<DoctorBrandModel> _result = new ArrayList<DoctorBrandModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DoctorBrandModel _item = __entityCursorConverter_appDbModelDoctorBrandModel(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> countByDoctorId(final Long doctorId) {
    final String _sql = "SELECT COUNT(*) FROM doctor_product_brands WHERE doctorId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (doctorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, doctorId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"doctor_product_brands"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Takes column 0 of the first row as the count; null is returned only if no row exists
          // or the value is NULL.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ProductBrand>> getProductBrands(final Long doctorId) {
    // Aliases productBrandId to id and productBrandName to name so the ProductBrand converter
    // finds them by those names; it selects no other column.
    final String _sql = "SELECT dpb.productBrandId AS id, dpb.productBrandName AS name FROM doctor_product_brands AS dpb WHERE doctorId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (doctorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, doctorId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"doctor_product_brands"}, false, new Callable<List<ProductBrand>>() {
      @Override
      public List<ProductBrand> call() throws Exception {
        final Cursor _cursor = CursorUtil.query(__db, _statement, false, null);
        try {
          final List<ProductBrand> _result = new ArrayList<ProductBrand>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Uses the ProductBrand converter, which finds only id and name in this cursor, so
            // each ProductBrand comes back with its row id and commercial fields left unset.
            final ProductBrand _item = __entityCursorConverter_appDbModelProductBrand(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private DoctorBrandModel __entityCursorConverter_appDbModelDoctorBrandModel(final Cursor cursor) {
    // Each column is looked up by name, and a -1 index means the query did not select it, in which
    // case that field keeps the entity's default.
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfDoctorId = cursor.getColumnIndex("doctorId");
    final int _cursorIndexOfProductBrandId = cursor.getColumnIndex("productBrandId");
    final int _cursorIndexOfProductBrandName = cursor.getColumnIndex("productBrandName");
    final int _cursorIndexOfPriority = cursor.getColumnIndex("priority");
    final DoctorBrandModel _entity = new DoctorBrandModel();
    final Long _tmpLocalId;
    if (_cursorIndexOfLocalId != -1) {
      if (cursor.isNull(_cursorIndexOfLocalId)) {
        _tmpLocalId = null;
      } else {
        _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      }
      _entity.setLocalId(_tmpLocalId);
    }
    final Long _tmpId;
    if (_cursorIndexOfId != -1) {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    final Long _tmpDoctorId;
    if (_cursorIndexOfDoctorId != -1) {
      if (cursor.isNull(_cursorIndexOfDoctorId)) {
        _tmpDoctorId = null;
      } else {
        _tmpDoctorId = cursor.getLong(_cursorIndexOfDoctorId);
      }
      _entity.setDoctorId(_tmpDoctorId);
    }
    final Long _tmpProductBrandId;
    if (_cursorIndexOfProductBrandId != -1) {
      if (cursor.isNull(_cursorIndexOfProductBrandId)) {
        _tmpProductBrandId = null;
      } else {
        _tmpProductBrandId = cursor.getLong(_cursorIndexOfProductBrandId);
      }
      _entity.setProductBrandId(_tmpProductBrandId);
    }
    final String _tmpProductBrandName;
    if (_cursorIndexOfProductBrandName != -1) {
      _tmpProductBrandName = cursor.getString(_cursorIndexOfProductBrandName);
      _entity.setProductBrandName(_tmpProductBrandName);
    }
    final Integer _tmpPriority;
    // Priority is read with getInt after an isNull check, so a NULL priority stays null rather
    // than becoming a number.
    if (_cursorIndexOfPriority != -1) {
      if (cursor.isNull(_cursorIndexOfPriority)) {
        _tmpPriority = null;
      } else {
        _tmpPriority = cursor.getInt(_cursorIndexOfPriority);
      }
      _entity.setPriority(_tmpPriority);
    }
    return _entity;
  }

  private ProductBrand __entityCursorConverter_appDbModelProductBrand(final Cursor cursor) {
    // Looks up four columns by name, but only id and name exist in the getProductBrands cursor;
    // __id and commercial return -1 and are skipped.
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfCommercial = cursor.getColumnIndex("commercial");
    final ProductBrand _entity = new ProductBrand();
    final Long _tmpLocalId;
    if (_cursorIndexOfLocalId != -1) {
      if (cursor.isNull(_cursorIndexOfLocalId)) {
        _tmpLocalId = null;
      } else {
        _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      }
      // The __id column feeds setRowId here, while the other converters pass it to setLocalId.
      _entity.setRowId(_tmpLocalId);
    }
    final Long _tmpId;
    if (_cursorIndexOfId != -1) {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    final String _tmpName;
    if (_cursorIndexOfName != -1) {
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    final Boolean _tmpCommercial;
    if (_cursorIndexOfCommercial != -1) {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfCommercial)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfCommercial);
      }
      // Stored as an integer: NULL stays null, 0 gives false, and any other value, for example 2,
      // gives true.
      _tmpCommercial = _tmp == null ? null : _tmp != 0;
      _entity.setCommercial(_tmpCommercial);
    }
    return _entity;
  }
}
