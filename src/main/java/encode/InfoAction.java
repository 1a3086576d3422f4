package encode;

final class InfoAction implements dm {
    public final void a() {
        encode.main.a.b("Avatar Premium 2\nedit by modmaker\nhttp://" + n0.a_4(), new qd());
    }
}
