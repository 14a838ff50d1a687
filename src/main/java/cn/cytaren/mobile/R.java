package cn.cytaren.mobile;

public final class R {
    private R() {
    }
}
