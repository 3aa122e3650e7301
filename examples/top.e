The top module of the example. Text outside the code regions is documentation.

<'
package demo;

import sub; -- the module with the shared definitions

#define WIDTH 8;

// a statement macro: adds a field of the given width to sys
define <add_field'statement> "add_field <name> <num>" as {
   extend sys { <1>: uint(bits: <2>); };
};

add_field speed WIDTH;

struct packet {
   header: header_s;
   len: uint(bits: WIDTH);
};
'>
