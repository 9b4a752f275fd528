/*
 * Implements the Room database with eight tables (diagnostic records, event logs, keys, keychains,
 * schedules, time instructions, domains and RSSI samples) and hands out one lazily built DAO per
 * table. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, migrates and
 * validates the tables. The platform open helper calls into that delegate when the SQLite file is
 * first created, upgraded or opened. createInvalidationTracker names the same eight tables, so
 * changes made through any DAO can notify observers. The DAO getters share this instance as their
 * lock and cache each DAO in a volatile field, so all callers see the same DAO object.
 */
package co.ixnovik.ixnovik.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDao;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDao_Impl;

import app.domain.DomainDao;
import app.core.common.data.domain.DomainDaoImpl;
import app.data.eventlogs.EventLogDao;
import app.data.eventlogs.EventLogDaoImpl;
import app.installer.RssiSampleDao;
import app.installer.RssiSampleDao2;
import app.data.key.KeyDao;
import app.data.key.KeyDaoImpl;
import app.keychain.data.KeychainDao;
import app.keychain.data.KeychainStore;
import app.schedule.data.RoomScheduleDao;
import app.schedule.data.RoomTimeInstructionDao;
import app.schedule.data.ScheduleDao;
import app.schedule.data.TimeInstructionDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Subclass of IxnovikDatabase that fills in its abstract open-helper, invalidation-tracker and DAO
 * factory methods. The table list in createAllTables, dropAllTables, onValidateSchema and
 * createInvalidationTracker must stay in step. A table added to only some of them either fails
 * validation on open or never triggers invalidation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IxnovikDatabase_Impl extends IxnovikDatabase {
  // Cached DAO instance, null until diagnosticDao() first runs. It is volatile so the
  // unsynchronized first read in the getter sees a fully built object published by another thread.
  // The fields below follow the same rule for their own getters.
  private volatile DiagnosticDao _diagnosticDao;

  private volatile DomainDao _domainDao;

  private volatile EventLogDao _eventLogDao;

  private volatile KeyDao _keyDao;

  // Declared as the KeychainStore type because keychainDao() returns that type; the object stored
  // here is a KeychainDao.
  private volatile KeychainStore _keychainDao;

  private volatile RssiSampleDao _rssiSampleDao;

  private volatile ScheduleDao _scheduleDao;

  private volatile TimeInstructionDao _timeInstructionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's constructor argument 26 is the schema version. RoomOpenHelper compares it
    // with the on-disk version to decide between create, migrate or destructive reset. The two hex
    // strings passed after the delegate are the identity hash and a legacy hash; RoomOpenHelper
    // accepts a stored hash that matches either one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(26) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names are wrapped in backticks because some of them, such as `trigger`, are SQL
        // keywords that would otherwise break the statement. Most columns here are nullable,
        // unlike event_log, so diagnostic rows may omit nearly every field except created_at,
        // type, os_version and app_version.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `diagnostic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `created_at` INTEGER NOT NULL, `security_time` INTEGER, `type` TEXT NOT NULL, `os_version` TEXT NOT NULL, `app_version` TEXT NOT NULL, `debug_data` TEXT, `trigger` TEXT, `automatic_toggle` INTEGER, `wall_reader_enabled` INTEGER, `wall_reader_range_setting` INTEGER, `bluetooth_enabled` INTEGER, `network_traffic_enabled` INTEGER, `selected_hardware` TEXT, `selected_access_key_id` TEXT, `execution_time` INTEGER, `success` INTEGER, `error_codes` TEXT, `hardware_found` TEXT, `hardware_displayed` TEXT, `etag` TEXT, `location_services_required` INTEGER, `location_services_enabled` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `created_at` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `event_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `access_key_id` TEXT NOT NULL, `status` INTEGER NOT NULL, `os_version` TEXT NOT NULL, `app_version` TEXT NOT NULL, `execution_time` INTEGER NOT NULL, `status_codes` TEXT NOT NULL, `trigger` TEXT NOT NULL, `hardware_id` TEXT NOT NULL, `access_id` TEXT NOT NULL, `domain_id` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_manufacturer` TEXT NOT NULL, `terminal_activation_start_times` TEXT NOT NULL, `terminal_activation_stop_times` TEXT NOT NULL, `hardware_responses` TEXT NOT NULL, `activity` TEXT NOT NULL, `is_post_activity` INTEGER NOT NULL, `local_timestamp` INTEGER NOT NULL, `is_headset_connected` INTEGER NOT NULL)");
        // The table name `key` is an SQL keyword, so it must stay backtick-quoted in every
        // statement. The row key is the autoincrement dummy_id, not the text id column. No unique
        // constraint exists on id, so the table can hold several rows with the same id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `key` (`dummy_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `keychain_id` TEXT NOT NULL, `domain_id` TEXT NOT NULL, `name` TEXT NOT NULL, `beacon_major` INTEGER NOT NULL, `beacon_minor` INTEGER NOT NULL, `beacon_enabled` INTEGER NOT NULL, `ble_name` TEXT NOT NULL, `event_type` INTEGER NOT NULL, `event_id` TEXT NOT NULL, `device_serial_number` TEXT NOT NULL, `device_number` TEXT NOT NULL, `device_number_c` BLOB NOT NULL, `arm_firmware_version` TEXT NOT NULL, `arm_bootloader_version` TEXT NOT NULL, `ble_firmware_version` TEXT NOT NULL, `hardware_id` TEXT NOT NULL, `access_id` TEXT NOT NULL, `terminal_activation_start_times` TEXT NOT NULL, `terminal_activation_stop_times` TEXT NOT NULL, `hardware_features` TEXT NOT NULL, `latest_hardware_schedule_version` INTEGER NOT NULL, `update_hardware_schedule` INTEGER NOT NULL, `has_nfc_sticker` INTEGER NOT NULL, `hardware_ble_mac_address` TEXT, `is_setup_verified` INTEGER NOT NULL)");
        // keychain and domain use a caller-supplied TEXT id as their primary key instead of an
        // autoincrement integer. Inserting a second row with the same id therefore hits the
        // primary key constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keychain` (`id` TEXT NOT NULL, `domain_id` TEXT NOT NULL, `domain_name` TEXT NOT NULL, `name` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `expiration_date` INTEGER NOT NULL, `security_level` TEXT NOT NULL, `permissions` TEXT NOT NULL, `can_edit_activation_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `hardware_id` TEXT NOT NULL, `version` INTEGER NOT NULL, `instructions` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `time_instruction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `hardware_id` TEXT NOT NULL, `instruction` BLOB NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `domain` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `permissions` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rssi_sample` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `hardware_id` TEXT NOT NULL, `points` TEXT NOT NULL, `started_at` INTEGER NOT NULL, `finished_at` INTEGER NOT NULL, `user_id` TEXT NOT NULL)");
        // room_master_table holds the schema identity hash that RoomOpenHelper checks on later
        // opens. The hash written here must equal the first hex string passed to RoomOpenHelper,
        // or the next open is rejected as a schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id, so recreating the schema
        // overwrites the stored hash instead of failing on a duplicate key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fc2a3ff95c9dd5e05643cbc32d1a815')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `diagnostic`");
        _db.execSQL("DROP TABLE IF EXISTS `event_log`");
        _db.execSQL("DROP TABLE IF EXISTS `key`");
        _db.execSQL("DROP TABLE IF EXISTS `keychain`");
        _db.execSQL("DROP TABLE IF EXISTS `schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `time_instruction`");
        _db.execSQL("DROP TABLE IF EXISTS `domain`");
        _db.execSQL("DROP TABLE IF EXISTS `rssi_sample`");
        // mCallbacks is null when the database builder registered no callbacks. The null check
        // keeps a destructive reset from throwing in that case.
        if (mCallbacks != null) {
          // The size is read once before the loop, so the loop walks the callbacks in registration
          // order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised and before
        // callbacks run, because both may issue queries through this database.
        mDatabase = _db;
        // Sets up the tracker's change-tracking state on this connection. Without this step,
        // observers of the eight tables would never hear about writes.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, once the schema is validated and the tracker is ready,
        // so they see a usable database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers Room keeps for syncing full-text-search tables, so migrations can
        // alter tables without those triggers firing. This schema declares no FTS tables, so the
        // call finds no such triggers to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map is pre-sized to the table's column count; diagnostic has 23 columns, matching
        // the 23 put calls that follow.
        final HashMap<String, TableInfo.Column> _columnsDiagnostic = new HashMap<String, TableInfo.Column>(23);
        // The Column arguments are name, SQL type, notNull, primary-key position and default
        // value. id has notNull false even though it is the primary key. SQLite reports an INTEGER
        // PRIMARY KEY AUTOINCREMENT column as nullable, so expecting true here would fail against
        // a table built by createAllTables.
        _columnsDiagnostic.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 0 means the column is not part of the primary key; notNull true must match the
        // NOT NULL in the CREATE statement.
        _columnsDiagnostic.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("security_time", new TableInfo.Column("security_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("os_version", new TableInfo.Column("os_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("app_version", new TableInfo.Column("app_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("debug_data", new TableInfo.Column("debug_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("trigger", new TableInfo.Column("trigger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("automatic_toggle", new TableInfo.Column("automatic_toggle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("wall_reader_enabled", new TableInfo.Column("wall_reader_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("wall_reader_range_setting", new TableInfo.Column("wall_reader_range_setting", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("bluetooth_enabled", new TableInfo.Column("bluetooth_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("network_traffic_enabled", new TableInfo.Column("network_traffic_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("selected_hardware", new TableInfo.Column("selected_hardware", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("selected_access_key_id", new TableInfo.Column("selected_access_key_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("execution_time", new TableInfo.Column("execution_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("success", new TableInfo.Column("success", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("error_codes", new TableInfo.Column("error_codes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("hardware_found", new TableInfo.Column("hardware_found", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("hardware_displayed", new TableInfo.Column("hardware_displayed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("location_services_required", new TableInfo.Column("location_services_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnostic.put("location_services_enabled", new TableInfo.Column("location_services_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets declare that the table must have no foreign keys and no indices. Adding an
        // index by hand to the live table would make equals fail and block opening.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiagnostic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiagnostic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiagnostic = new TableInfo("diagnostic", _columnsDiagnostic, _foreignKeysDiagnostic, _indicesDiagnostic);
        // TableInfo.read queries SQLite for the table's actual columns, foreign keys and indices.
        // For a missing table it yields a description with no columns, which never equals the
        // expected one.
        final TableInfo _existingDiagnostic = TableInfo.read(_db, "diagnostic");
        // On a mismatch the method returns without checking the remaining tables. RoomOpenHelper
        // then fails the open or migration and shows the expected and found descriptions in its
        // error.
        if (!_infoDiagnostic.equals(_existingDiagnostic)) {
          // The message starts with the table name and the entity class it maps to, followed by
          // both descriptions. A maintainer can compare those descriptions to find the drifted
          // column.
          return new RoomOpenHelper.ValidationResult(false, "diagnostic(co.ixnovik.ixnovik.data.diagnostic.DiagnosticEntity).\n"
                  + " Expected:\n" + _infoDiagnostic + "\n"
                  + " Found:\n" + _existingDiagnostic);
        }
        // event_log has every column except id declared NOT NULL. Any migration that adds a column
        // to it must supply a value for existing rows.
        final HashMap<String, TableInfo.Column> _columnsEventLog = new HashMap<String, TableInfo.Column>(24);
        _columnsEventLog.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("access_key_id", new TableInfo.Column("access_key_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("os_version", new TableInfo.Column("os_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("app_version", new TableInfo.Column("app_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("execution_time", new TableInfo.Column("execution_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("status_codes", new TableInfo.Column("status_codes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("trigger", new TableInfo.Column("trigger", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("hardware_id", new TableInfo.Column("hardware_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("access_id", new TableInfo.Column("access_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("domain_id", new TableInfo.Column("domain_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("device_manufacturer", new TableInfo.Column("device_manufacturer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("terminal_activation_start_times", new TableInfo.Column("terminal_activation_start_times", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("terminal_activation_stop_times", new TableInfo.Column("terminal_activation_stop_times", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("hardware_responses", new TableInfo.Column("hardware_responses", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("activity", new TableInfo.Column("activity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("is_post_activity", new TableInfo.Column("is_post_activity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("local_timestamp", new TableInfo.Column("local_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("is_headset_connected", new TableInfo.Column("is_headset_connected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventLog = new TableInfo("event_log", _columnsEventLog, _foreignKeysEventLog, _indicesEventLog);
        final TableInfo _existingEventLog = TableInfo.read(_db, "event_log");
        if (!_infoEventLog.equals(_existingEventLog)) {
          return new RoomOpenHelper.ValidationResult(false, "event_log(co.ixnovik.ixnovik.data.eventlogs.EventLogEntity).\n"
                  + " Expected:\n" + _infoEventLog + "\n"
                  + " Found:\n" + _existingEventLog);
        }
        // The key table is expected with 27 columns; dummy_id is the only primary-key column, at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsKey = new HashMap<String, TableInfo.Column>(27);
        _columnsKey.put("dummy_id", new TableInfo.Column("dummy_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("keychain_id", new TableInfo.Column("keychain_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("domain_id", new TableInfo.Column("domain_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("beacon_major", new TableInfo.Column("beacon_major", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("beacon_minor", new TableInfo.Column("beacon_minor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("beacon_enabled", new TableInfo.Column("beacon_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("ble_name", new TableInfo.Column("ble_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("event_type", new TableInfo.Column("event_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("device_serial_number", new TableInfo.Column("device_serial_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("device_number", new TableInfo.Column("device_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // device_number_c is a BLOB column; the expected type string must be BLOB, matching the
        // CREATE statement, or validation fails.
        _columnsKey.put("device_number_c", new TableInfo.Column("device_number_c", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("arm_firmware_version", new TableInfo.Column("arm_firmware_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("arm_bootloader_version", new TableInfo.Column("arm_bootloader_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("ble_firmware_version", new TableInfo.Column("ble_firmware_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("hardware_id", new TableInfo.Column("hardware_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("access_id", new TableInfo.Column("access_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("terminal_activation_start_times", new TableInfo.Column("terminal_activation_start_times", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("terminal_activation_stop_times", new TableInfo.Column("terminal_activation_stop_times", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("hardware_features", new TableInfo.Column("hardware_features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("latest_hardware_schedule_version", new TableInfo.Column("latest_hardware_schedule_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("update_hardware_schedule", new TableInfo.Column("update_hardware_schedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("has_nfc_sticker", new TableInfo.Column("has_nfc_sticker", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // hardware_ble_mac_address is the only nullable column in `key` besides the primary key,
        // so notNull is false here.
        _columnsKey.put("hardware_ble_mac_address", new TableInfo.Column("hardware_ble_mac_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("is_setup_verified", new TableInfo.Column("is_setup_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKey = new TableInfo("key", _columnsKey, _foreignKeysKey, _indicesKey);
        final TableInfo _existingKey = TableInfo.read(_db, "key");
        if (!_infoKey.equals(_existingKey)) {
          return new RoomOpenHelper.ValidationResult(false, "key(co.ixnovik.ixnovik.data.key.KeyEntity).\n"
                  + " Expected:\n" + _infoKey + "\n"
                  + " Found:\n" + _existingKey);
        }
        final HashMap<String, TableInfo.Column> _columnsKeychain = new HashMap<String, TableInfo.Column>(9);
        // A TEXT primary key declared NOT NULL is reported by SQLite as not null. So unlike the
        // integer id columns above, this one expects notNull true at position 1.
        _columnsKeychain.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeychain.put("domain_id", new TableInfo.Column("domain_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeychain.put("domain_name", new TableInfo.Column("domain_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeychain.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeychain.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeychain.put("expiration_date", new TableInfo.Column("expiration_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeychain.put("security_level", new TableInfo.Column("security_level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeychain.put("permissions", new TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeychain.put("can_edit_activation_time", new TableInfo.Column("can_edit_activation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeychain = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeychain = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeychain = new TableInfo("keychain", _columnsKeychain, _foreignKeysKeychain, _indicesKeychain);
        final TableInfo _existingKeychain = TableInfo.read(_db, "keychain");
        if (!_infoKeychain.equals(_existingKeychain)) {
          return new RoomOpenHelper.ValidationResult(false, "keychain(co.ixnovik.ixnovik.data.keychain.KeychainEntity).\n"
                  + " Expected:\n" + _infoKeychain + "\n"
                  + " Found:\n" + _existingKeychain);
        }
        // schedule rows are tied to a hardware_id and a version; the expected shape has four
        // columns, no indices and no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsSchedule = new HashMap<String, TableInfo.Column>(4);
        _columnsSchedule.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("hardware_id", new TableInfo.Column("hardware_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("instructions", new TableInfo.Column("instructions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedule = new TableInfo("schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
        final TableInfo _existingSchedule = TableInfo.read(_db, "schedule");
        if (!_infoSchedule.equals(_existingSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "schedule(co.ixnovik.ixnovik.data.schedule.ScheduleEntity).\n"
                  + " Expected:\n" + _infoSchedule + "\n"
                  + " Found:\n" + _existingSchedule);
        }
        final HashMap<String, TableInfo.Column> _columnsTimeInstruction = new HashMap<String, TableInfo.Column>(3);
        _columnsTimeInstruction.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeInstruction.put("hardware_id", new TableInfo.Column("hardware_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // instruction is stored as a BLOB, so any migration touching this table must keep that
        // type to pass validation.
        _columnsTimeInstruction.put("instruction", new TableInfo.Column("instruction", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeInstruction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeInstruction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeInstruction = new TableInfo("time_instruction", _columnsTimeInstruction, _foreignKeysTimeInstruction, _indicesTimeInstruction);
        final TableInfo _existingTimeInstruction = TableInfo.read(_db, "time_instruction");
        if (!_infoTimeInstruction.equals(_existingTimeInstruction)) {
          return new RoomOpenHelper.ValidationResult(false, "time_instruction(co.ixnovik.ixnovik.data.schedule.TimeInstructionEntity).\n"
                  + " Expected:\n" + _infoTimeInstruction + "\n"
                  + " Found:\n" + _existingTimeInstruction);
        }
        // domain uses the same TEXT primary key layout as keychain, so its id column also expects
        // notNull true.
        final HashMap<String, TableInfo.Column> _columnsDomain = new HashMap<String, TableInfo.Column>(3);
        _columnsDomain.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomain.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomain.put("permissions", new TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDomain = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDomain = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDomain = new TableInfo("domain", _columnsDomain, _foreignKeysDomain, _indicesDomain);
        final TableInfo _existingDomain = TableInfo.read(_db, "domain");
        if (!_infoDomain.equals(_existingDomain)) {
          return new RoomOpenHelper.ValidationResult(false, "domain(co.ixnovik.ixnovik.data.domain.DomainEntity).\n"
                  + " Expected:\n" + _infoDomain + "\n"
                  + " Found:\n" + _existingDomain);
        }
        // rssi_sample stores its points as TEXT alongside integer start and finish times. This is
        // the last table checked before the method reports success.
        final HashMap<String, TableInfo.Column> _columnsRssiSample = new HashMap<String, TableInfo.Column>(6);
        _columnsRssiSample.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssiSample.put("hardware_id", new TableInfo.Column("hardware_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssiSample.put("points", new TableInfo.Column("points", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssiSample.put("started_at", new TableInfo.Column("started_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssiSample.put("finished_at", new TableInfo.Column("finished_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssiSample.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRssiSample = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRssiSample = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRssiSample = new TableInfo("rssi_sample", _columnsRssiSample, _foreignKeysRssiSample, _indicesRssiSample);
        final TableInfo _existingRssiSample = TableInfo.read(_db, "rssi_sample");
        if (!_infoRssiSample.equals(_existingRssiSample)) {
          return new RoomOpenHelper.ValidationResult(false, "rssi_sample(co.ixnovik.ixnovik.data.installer.RssiSampleEntity).\n"
                  + " Expected:\n" + _infoRssiSample + "\n"
                  + " Found:\n" + _existingRssiSample);
        }
        // Reached only when all eight tables match their expected description exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty: nothing needs restoring after migrations. The FTS triggers dropped in
      // onPreMigrate have no tables here to be rebuilt for.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "1fc2a3ff95c9dd5e05643cbc32d1a815", "b166b739516ca78ff786af37d148553c");
    // Wraps the Room callback into a platform open-helper configuration. When configuration.name
    // is null, the SupportSQLite helper opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation behind the
    // helper is chosen there, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views exist in this schema, so both maps stay empty. A change to one
    // table notifies only observers of that table name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names passed here must match the table names exactly. An entry missing from this list
    // means writes to that table never reach its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "diagnostic", "event_log", "key", "keychain", "schedule", "time_instruction", "domain", "rssi_sample");
  }

  @Override
  public DiagnosticDao diagnosticDao() {
    // Fast path without locking. It is valid because the field is volatile and is set only once,
    // inside the synchronized block.
    if (_diagnosticDao != null) {
      return _diagnosticDao;
    } else {
      // Synchronizes on the database instance, so all eight DAO getters share one lock. The first
      // creation of any DAO briefly blocks the others' first creation.
      synchronized(this) {
        // The second null check stops two threads that both missed the fast path from building two
        // separate DAOs. Without it, callers could end up holding different instances.
        if(_diagnosticDao == null) {
          // The DAO receives this database, so its queries use the open helper and invalidation
          // tracker set up above.
          _diagnosticDao = new DiagnosticDao_Impl(this);
        }
        return _diagnosticDao;
      }
    }
  }

  @Override
  public DomainDao domainDao() {
    // Same double-checked lazy creation as diagnosticDao. The field is written once, under the
    // shared lock on this instance.
    if (_domainDao != null) {
      return _domainDao;
    } else {
      synchronized(this) {
        if(_domainDao == null) {
          _domainDao = new DomainDaoImpl(this);
        }
        return _domainDao;
      }
    }
  }

  @Override
  public EventLogDao eventLogDao() {
    if (_eventLogDao != null) {
      return _eventLogDao;
    } else {
      synchronized(this) {
        // Created on first use only. The DAO object is never reset, so it lives as long as this
        // database instance.
        if(_eventLogDao == null) {
          _eventLogDao = new EventLogDaoImpl(this);
        }
        return _eventLogDao;
      }
    }
  }

  @Override
  public KeyDao keyDao() {
    if (_keyDao != null) {
      return _keyDao;
    } else {
      synchronized(this) {
        if(_keyDao == null) {
          // The interface type is KeyDao; the instance built and cached is KeyDaoImpl.
          _keyDao = new KeyDaoImpl(this);
        }
        return _keyDao;
      }
    }
  }

  @Override
  public KeychainStore keychainDao() {
    if (_keychainDao != null) {
      return _keychainDao;
    } else {
      synchronized(this) {
        if(_keychainDao == null) {
          // The field type and return type are KeychainStore, while the object built here is
          // KeychainDao.
          _keychainDao = new KeychainDao(this);
        }
        return _keychainDao;
      }
    }
  }

  @Override
  public RssiSampleDao rssiSampleDao() {
    if (_rssiSampleDao != null) {
      return _rssiSampleDao;
    } else {
      synchronized(this) {
        if(_rssiSampleDao == null) {
          // The object built here is RssiSampleDao2, while rssiSampleDao() returns and caches it
          // as the RssiSampleDao type.
          _rssiSampleDao = new RssiSampleDao2(this);
        }
        return _rssiSampleDao;
      }
    }
  }

  @Override
  public ScheduleDao scheduleDao() {
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          // Once built, the cached RoomScheduleDao is returned to every later caller of
          // scheduleDao().
          _scheduleDao = new RoomScheduleDao(this);
        }
        return _scheduleDao;
      }
    }
  }

  @Override
  public TimeInstructionDao timeInstructionDao() {
    if (_timeInstructionDao != null) {
      return _timeInstructionDao;
    } else {
      synchronized(this) {
        if(_timeInstructionDao == null) {
          // This getter follows the same pattern as the others: volatile read, synchronized
          // recheck, and a single construction of RoomTimeInstructionDao.
          _timeInstructionDao = new RoomTimeInstructionDao(this);
        }
        return _timeInstructionDao;
      }
    }
  }
}
