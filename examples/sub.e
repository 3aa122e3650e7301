The shared definitions, imported by top.e.

<'
package demo;

// the header of a packet
struct header_s {
   kind: uint(bits: 4);
};
'>
