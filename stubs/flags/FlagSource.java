// Stand-in (stubs/): Google Mobile Ads SDK: a source of a flag's default value; used only as a type.
package flags;

public interface FlagSource {
}
