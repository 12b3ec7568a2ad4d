// Part of the Realm stand-in (see RealmObject): the accessors that the data class UserProfile overrides.
package io.realm;

public interface da {
    String a();
    void a(String userId);
    void b(Boolean takeMedicine);
    void b(Double height);
    void c(Boolean heartProblem);
    void d(Boolean inBed);
    void d(Double weight);
    void e(Integer totalMedicine);
    void f(String gender);
    void i(String name);
    String ia();
    String j();
    Integer k();
    void k(String profilePhoto);
    void m(String birthday);
    String ma();
    String w();
    Double x();
    Boolean C();
    Boolean M();
    Double N();
    Boolean Y();
}
