// Working replacement of Fragmentation (not served by any registry): only the members this app calls.
package me.yokeyword.fragmentation;

/**
 * 全局配置入口；本替代实现没有需要安装的全局状态，只记下 debug 开关
 */
public class Fragmentation {

    private static Fragmentation instance;
    private final boolean debug;

    private Fragmentation(boolean debug) {
        this.debug = debug;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        private boolean debug;

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Fragmentation install() {
            instance = new Fragmentation(debug);
            return instance;
        }
    }
}
