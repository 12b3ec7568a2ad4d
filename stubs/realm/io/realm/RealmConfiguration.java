// Part of the Realm stand-in (see Realm): the store's configuration. The in-memory store has no file
// to migrate, so the schema version is only kept.
package io.realm;

public class RealmConfiguration {

    final long schemaVersion;

    RealmConfiguration(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public static class Builder {

        private long schemaVersion;

        /** Sets the schema version. */
        public Builder schemaVersion(long version) {
            schemaVersion = version;
            return this;
        }

        /** Deletes the store when a migration is needed, which an in-memory store never needs. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /** Builds the configuration. */
        public RealmConfiguration build() {
            return new RealmConfiguration(schemaVersion);
        }
    }
}
