// Stand-in (stubs/): Google Mobile Ads SDK: an index with the object it stands for.
package support;

public final class IndexedFactory {
    public final int index;
    public final Object value;

    public IndexedFactory(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
