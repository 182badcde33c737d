/*
 * Declares a Codec for DescriptorHolder.Descriptor with no members of its own.
 */
package app.measurement;

final class ParserAdapter implements Codec<DescriptorHolder.Descriptor> {
}
