/*
 * Holds a fixed table of int constants and int arrays in public static fields, with no methods,
 * all set once by the static initializer at the end of the class when the JVM first initializes
 * it. Every scalar field lies between 0 and 73, and many share a value, so a number alone does not
 * show which field it came from. Every array lists its entries in strictly increasing order with
 * no repeats. So wherever an array mixes sizes, its entries below 17,000,000 come before those
 * above 2,130,000,000. The values are assigned in the initializer rather than at declaration, so
 * callers read them at run time instead of having them copied in when they compile.
 */
package app.res;

/**
 * Abstract, so new ResourceIds() does not compile. No constructor is declared, so Java supplies an
 * implicit one and a subclass could still be written. Every member is static, so code reaches the
 * fields through the class name and never needs an instance.
 */
public abstract class ResourceIds {
    /**
     * Like every scalar below, A0 is a blank final: it has no initializer here and gets its one
     * value in the static block. The compiler checks that the block assigns each such field
     * exactly once, so the build stops on a new declaration without a matching assignment or on a
     * second assignment to an existing one. These are not constant expressions, so other classes
     * cannot use them as switch case labels or annotation values.
     */
    public static final int A0;
    public static final int A1;
    public static final int A2;
    public static final int A3;
    public static final int A7;
    public static final int B0;
    public static final int B1;
    public static final int B4;
    public static final int B7;
    public static final int C0;
    public static final int C1;
    public static final int C3;
    public static final int C4;
    public static final int C7;
    public static final int D0;
    public static final int D1;
    public static final int D3;
    public static final int D4;
    public static final int D7;
    public static final int E0;
    public static final int E1;
    public static final int E3;
    public static final int E4;
    public static final int E7;
    public static final int F0;
    public static final int F1;
    public static final int F3;
    public static final int F4;
    public static final int F7;
    public static final int G0;
    public static final int G1;
    public static final int G3;
    public static final int G5;
    public static final int G6;
    public static final int G7;
    public static final int H0;
    public static final int H1;
    public static final int H3;
    public static final int H6;
    public static final int H7;
    public static final int I0;
    public static final int I1;
    public static final int I3;
    public static final int I6;
    public static final int I7;
    public static final int J0;
    public static final int J1;
    public static final int J3;
    public static final int J6;
    public static final int J7;
    /**
     * K is the first one-letter scalar. Across the class each letter, in each case, names exactly
     * one field. Capitals K to Z and lowercase l to t and w to y are ints, while capitals A to J
     * and lowercase a to k, u, v and z are arrays. Java names are case-sensitive, so the int K and
     * the array k are unrelated fields.
     */
    public static final int K;
    public static final int K0;
    public static final int K3;
    public static final int K5;
    public static final int K6;
    public static final int K7;
    public static final int L;
    public static final int L0;
    public static final int L1;
    public static final int L6;
    public static final int L7;
    public static final int M;
    public static final int M0;
    public static final int M1;
    public static final int M3;
    public static final int M5;
    public static final int M6;
    public static final int M7;
    public static final int N;
    public static final int N0;
    public static final int N3;
    public static final int N6;
    public static final int N7;
    public static final int O;
    public static final int O0;
    public static final int O3;
    public static final int O5;
    public static final int O6;
    public static final int O7;
    public static final int P;
    public static final int P0;
    public static final int P3;
    public static final int P6;
    public static final int P7;
    public static final int Q;
    public static final int Q0;
    public static final int Q3;
    public static final int Q6;
    public static final int Q7;
    public static final int R;
    public static final int R0;
    public static final int R3;
    public static final int R6;
    public static final int R7;
    public static final int S;
    public static final int S0;
    public static final int S3;
    public static final int S5;
    public static final int S6;
    public static final int S7;
    public static final int T;
    public static final int T0;
    public static final int T3;
    public static final int T4;
    public static final int T5;
    public static final int T7;
    public static final int U;
    public static final int U0;
    public static final int U2;
    public static final int U3;
    public static final int U4;
    public static final int U5;
    public static final int U6;
    public static final int U7;
    public static final int V;
    public static final int V0;
    public static final int V2;
    public static final int V3;
    public static final int V4;
    public static final int V5;
    public static final int V7;
    public static final int W;
    public static final int W0;
    public static final int W2;
    public static final int W4;
    public static final int W5;
    public static final int W6;
    public static final int W7;
    public static final int X;
    public static final int X0;
    public static final int X2;
    public static final int X4;
    public static final int X5;
    public static final int X6;
    public static final int X7;
    public static final int Y;
    public static final int Y0;
    public static final int Y2;
    public static final int Y3;
    public static final int Y4;
    public static final int Y5;
    public static final int Y6;
    public static final int Y7;
    public static final int Z;
    public static final int Z0;
    public static final int Z2;
    public static final int Z3;
    public static final int Z4;
    public static final int Z5;
    public static final int Z6;
    public static final int Z7;
    /**
     * a0 is an int, while a, declared further down, is an array. A digit suffix says nothing about
     * type: K1 and h0 below are arrays, though K0 and h2 are ints.
     */
    public static final int a0;
    public static final int a1;
    public static final int a2;
    public static final int a3;
    public static final int a4;
    public static final int a5;
    public static final int a6;
    public static final int a7;
    public static final int a8;
    public static final int b0;
    public static final int b1;
    public static final int b2;
    public static final int b4;
    public static final int b5;
    public static final int b6;
    public static final int b7;
    public static final int b8;
    public static final int c0;
    public static final int c3;
    public static final int c4;
    public static final int c5;
    public static final int c7;
    public static final int c8;
    public static final int d0;
    public static final int d2;
    public static final int d3;
    public static final int d4;
    public static final int d5;
    public static final int d7;
    public static final int d8;
    public static final int e0;
    public static final int e2;
    public static final int e3;
    public static final int e4;
    public static final int e5;
    public static final int e6;
    public static final int e7;
    public static final int e8;
    public static final int f0;
    public static final int f1;
    public static final int f2;
    public static final int f3;
    public static final int f4;
    public static final int f5;
    public static final int f6;
    public static final int f7;
    public static final int f8;
    public static final int g0;
    public static final int g1;
    public static final int g2;
    public static final int g3;
    public static final int g4;
    public static final int g5;
    public static final int g6;
    public static final int g7;
    public static final int g8;
    public static final int h2;
    public static final int h3;
    public static final int h4;
    public static final int h5;
    public static final int h6;
    public static final int h7;
    public static final int h8;
    public static final int i1;
    public static final int i2;
    public static final int i3;
    public static final int i5;
    public static final int i6;
    public static final int i7;
    public static final int i8;
    public static final int j1;
    public static final int j2;
    public static final int j3;
    public static final int j5;
    public static final int j7;
    public static final int j8;
    public static final int k1;
    public static final int k2;
    public static final int k3;
    public static final int k5;
    public static final int k7;
    public static final int k8;
    /**
     * The lowercase one-letter ints start here. Their neighbours a, b, c and the rest up to k are
     * arrays declared below, so check the declaration rather than the name before indexing or
     * comparing.
     */
    public static final int l;
    public static final int l0;
    public static final int l2;
    public static final int l3;
    public static final int l4;
    public static final int l5;
    public static final int l7;
    public static final int l8;
    public static final int m;
    public static final int m1;
    public static final int m2;
    public static final int m3;
    public static final int m4;
    public static final int m5;
    public static final int m6;
    public static final int m7;
    public static final int m8;
    public static final int n;
    public static final int n1;
    public static final int n2;
    public static final int n3;
    public static final int n5;
    public static final int n6;
    public static final int n7;
    public static final int n8;
    public static final int o;
    public static final int o0;
    public static final int o1;
    public static final int o2;
    public static final int o3;
    public static final int o4;
    public static final int o5;
    public static final int o6;
    public static final int o7;
    public static final int o8;
    public static final int p;
    public static final int p0;
    public static final int p1;
    public static final int p2;
    public static final int p3;
    public static final int p4;
    public static final int p5;
    public static final int p6;
    public static final int p7;
    public static final int p8;
    public static final int q;
    public static final int q0;
    public static final int q1;
    public static final int q2;
    public static final int q3;
    public static final int q5;
    public static final int q6;
    public static final int q7;
    public static final int r;
    public static final int r0;
    public static final int r1;
    public static final int r2;
    public static final int r3;
    public static final int r5;
    public static final int r6;
    public static final int r7;
    public static final int r8;
    public static final int s;
    public static final int s0;
    public static final int s1;
    public static final int s3;
    public static final int s4;
    public static final int s5;
    public static final int s6;
    public static final int s7;
    public static final int s8;
    public static final int t;
    public static final int t0;
    public static final int t1;
    public static final int t2;
    public static final int t3;
    public static final int t4;
    public static final int t5;
    public static final int t6;
    public static final int t7;
    public static final int t8;
    public static final int u0;
    public static final int u1;
    public static final int u3;
    public static final int u4;
    public static final int u5;
    public static final int u6;
    public static final int u7;
    public static final int v0;
    public static final int v1;
    public static final int v3;
    public static final int v5;
    public static final int v6;
    public static final int v7;
    public static final int w;
    public static final int w0;
    public static final int w1;
    public static final int w4;
    public static final int w5;
    public static final int w7;
    public static final int x;
    public static final int x0;
    public static final int x1;
    public static final int x3;
    public static final int x4;
    public static final int x5;
    public static final int x7;
    public static final int y;
    public static final int y0;
    public static final int y1;
    public static final int y2;
    public static final int y3;
    public static final int y4;
    public static final int y5;
    public static final int y7;
    public static final int z0;
    public static final int z1;
    public static final int z2;
    public static final int z3;
    public static final int z5;
    public static final int z7;
    /**
     * For the array fields, final fixes only the reference: a can never be pointed at a different
     * array, but its elements can still be written. Each field holds one array object that every
     * reader shares, so a store such as ResourceIds.a[0] = x is seen by all code that reads a
     * afterwards.
     */
    public static final int[] a;
    public static final int[] b;
    public static final int[] c;
    public static final int[] d;
    public static final int[] e;
    public static final int[] f;
    public static final int[] g;
    public static final int[] h;
    public static final int[] i;
    public static final int[] j;
    public static final int[] k;
    public static final int[] u;
    public static final int[] v;
    public static final int[] z;
    public static final int[] A;
    public static final int[] B;
    public static final int[] C;
    public static final int[] D;
    public static final int[] E;
    public static final int[] F;
    public static final int[] G;
    public static final int[] H;
    public static final int[] I;
    public static final int[] J;
    public static final int[] h0;
    public static final int[] i0;
    public static final int[] j0;
    public static final int[] k0;
    public static final int[] m0;
    public static final int[] n0;
    public static final int[] c1;
    public static final int[] d1;
    public static final int[] e1;
    public static final int[] h1;
    public static final int[] l1;
    public static final int[] K1;
    public static final int[] N1;
    public static final int[] O1;
    public static final int[] P1;
    public static final int[] Q1;
    public static final int[] R1;
    public static final int[] S1;
    public static final int[] T1;
    public static final int[] U1;
    public static final int[] V1;
    public static final int[] W1;
    public static final int[] X1;
    public static final int[] Y1;
    public static final int[] Z1;
    public static final int[] c2;
    public static final int[] s2;
    public static final int[] u2;
    public static final int[] v2;
    public static final int[] w2;
    public static final int[] x2;
    public static final int[] B2;
    public static final int[] C2;
    public static final int[] D2;
    public static final int[] E2;
    public static final int[] F2;
    public static final int[] G2;
    public static final int[] H2;
    public static final int[] I2;
    public static final int[] J2;
    public static final int[] K2;
    public static final int[] L2;
    public static final int[] M2;
    public static final int[] N2;
    public static final int[] O2;
    public static final int[] P2;
    public static final int[] Q2;
    public static final int[] R2;
    public static final int[] S2;
    public static final int[] T2;
    public static final int[] b3;
    public static final int[] w3;
    public static final int[] B3;
    public static final int[] L3;
    public static final int[] W3;
    public static final int[] X3;
    public static final int[] i4;
    public static final int[] j4;
    public static final int[] k4;
    public static final int[] n4;
    public static final int[] q4;
    public static final int[] r4;
    public static final int[] v4;
    public static final int[] z4;
    public static final int[] A4;
    public static final int[] G4;
    public static final int[] H4;
    public static final int[] I4;
    public static final int[] J4;
    public static final int[] K4;
    public static final int[] L4;
    public static final int[] M4;
    public static final int[] N4;
    public static final int[] O4;
    public static final int[] P4;
    public static final int[] Q4;
    public static final int[] R4;
    public static final int[] S4;
    public static final int[] A5;
    public static final int[] B5;
    public static final int[] C5;
    public static final int[] D5;
    public static final int[] E5;
    public static final int[] F5;
    public static final int[] H5;
    public static final int[] I5;
    public static final int[] J5;
    public static final int[] L5;
    public static final int[] N5;
    public static final int[] P5;
    public static final int[] Q5;
    public static final int[] R5;
    public static final int[] c6;
    public static final int[] d6;
    public static final int[] j6;
    public static final int[] k6;
    public static final int[] l6;
    public static final int[] w6;
    public static final int[] x6;
    public static final int[] y6;
    public static final int[] z6;
    public static final int[] A6;
    public static final int[] B6;
    public static final int[] C6;
    public static final int[] D6;
    public static final int[] E6;
    public static final int[] F6;
    public static final int[] T6;
    public static final int[] V6;
    public static final int[] q8;
    public static final int[] u8;
    public static final int[] v8;
    public static final int[] w8;
    public static final int[] x8;
    public static final int[] y8;
    public static final int[] z8;
    public static final int[] A8;
    public static final int[] B8;
    public static final int[] C8;

    static {
        // The block runs once, during class initialization, which is triggered for example by the
        // first read of any field here, since none is a compile-time constant. Statements run top
        // to bottom: first the scalars, then the arrays, each a new allocation made at that
        // moment.
        A0 = 13;
        // A1 = 14 opens a run that climbs by one per capital letter, from B1 = 15 up to J1 = 23.
        // L1 below restarts at 0 and M1 = 1 follows, so the ...1 suffix does not map to a single
        // range of values.
        A1 = 14;
        A2 = 2;
        A3 = 3;
        // A7 = 30 starts the longest climbing run, adding one per capital ...7 field up to Z7 =
        // 55. The lowercase ...8 fields carry on from a8 = 56 to f8 = 61, then g8 jumps to 64, and
        // the climb ends at p8 = 73, the largest scalar value in the class.
        A7 = 30;
        // B0 gets 14, the same value A1 received just above. The capital ...0 run climbs from A0 =
        // 13, so each of its values up to K0 = 23 equals the ...1 value of the letter before, for
        // example C0 = 15 = B1.
        B0 = 14;
        B1 = 15;
        // B4 = 0 starts a short run, C4 = 1 to F4 = 4. T4 restarts at 1 and climbs to Z4 = 7, and
        // lowercase l4, o4, s4 and w4 each restart at 0, so small values such as 0, 1 and 2 recur
        // across this suffix.
        B4 = 0;
        B7 = 31;
        C0 = 15;
        C1 = 16;
        C3 = 1;
        C4 = 1;
        C7 = 32;
        D0 = 16;
        D1 = 17;
        D3 = 2;
        D4 = 2;
        D7 = 33;
        E0 = 17;
        E1 = 18;
        E3 = 3;
        E4 = 3;
        E7 = 34;
        F0 = 18;
        F1 = 19;
        F3 = 4;
        F4 = 4;
        F7 = 35;
        G0 = 19;
        G1 = 20;
        G3 = 5;
        // G5 and G6 both get 0, as do K5, M5, O5 and S5 further down, so a zero read from one of
        // these fields cannot be traced back to a single name.
        G5 = 0;
        G6 = 0;
        G7 = 36;
        H0 = 20;
        H1 = 21;
        // H3 = 7 follows G3 = 5, so the run C3 = 1 to K3 = 10 never uses 6. M3 then restarts at 0
        // and climbs to V3 = 9, and Y3 restarts again at 0.
        H3 = 7;
        H6 = 1;
        H7 = 37;
        I0 = 21;
        I1 = 22;
        I3 = 8;
        I6 = 2;
        I7 = 38;
        J0 = 22;
        J1 = 23;
        J3 = 9;
        J6 = 3;
        J7 = 39;
        // K = 0 begins the one-letter capitals, which add one per letter up to Z = 15. The values
        // carry on at a0 = 16 below.
        K = 0;
        K0 = 23;
        K3 = 10;
        K5 = 0;
        K6 = 4;
        K7 = 40;
        L = 1;
        L0 = 24;
        L1 = 0;
        L6 = 5;
        L7 = 41;
        M = 2;
        M0 = 25;
        M1 = 1;
        M3 = 0;
        M5 = 0;
        M6 = 6;
        M7 = 42;
        N = 3;
        N0 = 26;
        N3 = 1;
        N6 = 7;
        N7 = 43;
        O = 4;
        O0 = 27;
        O3 = 2;
        O5 = 0;
        O6 = 8;
        O7 = 44;
        P = 5;
        P0 = 28;
        P3 = 3;
        P6 = 9;
        P7 = 45;
        Q = 6;
        Q0 = 29;
        Q3 = 4;
        Q6 = 10;
        Q7 = 46;
        R = 7;
        R0 = 30;
        R3 = 5;
        // R6 = 12 comes after Q6 = 10, and S6 = 14 comes after it, so the capital ...6 run from H6
        // = 1 to S6 steps over 11 and 13. U6 and W6 then restart at 0.
        R6 = 12;
        R7 = 47;
        S = 8;
        S0 = 31;
        S3 = 6;
        S5 = 0;
        S6 = 14;
        S7 = 48;
        T = 9;
        T0 = 32;
        T3 = 7;
        T4 = 1;
        T5 = 1;
        T7 = 49;
        U = 10;
        U0 = 33;
        U2 = 0;
        U3 = 8;
        U4 = 2;
        U5 = 2;
        U6 = 0;
        U7 = 50;
        V = 11;
        V0 = 34;
        V2 = 1;
        V3 = 9;
        V4 = 3;
        V5 = 3;
        V7 = 51;
        W = 12;
        W0 = 35;
        W2 = 2;
        W4 = 4;
        W5 = 4;
        W6 = 0;
        W7 = 52;
        X = 13;
        X0 = 36;
        X2 = 3;
        X4 = 5;
        X5 = 5;
        X6 = 1;
        X7 = 53;
        Y = 14;
        Y0 = 37;
        Y2 = 4;
        Y3 = 0;
        Y4 = 6;
        Y5 = 6;
        Y6 = 2;
        Y7 = 54;
        Z = 15;
        // Z0 = 39 comes after Y0 = 37, so the capital ...0 run skips 38 before the lowercase ...1
        // fields continue at a1 = 40 and b1 = 41.
        Z0 = 39;
        Z2 = 5;
        Z3 = 1;
        Z4 = 7;
        Z5 = 7;
        Z6 = 3;
        Z7 = 55;
        a0 = 16;
        a1 = 40;
        a2 = 0;
        a3 = 6;
        a4 = 2;
        a5 = 8;
        a6 = 8;
        a7 = 4;
        a8 = 56;
        b0 = 17;
        b1 = 41;
        b2 = 1;
        b4 = 3;
        b5 = 9;
        b6 = 9;
        b7 = 5;
        b8 = 57;
        c0 = 18;
        c3 = 0;
        c4 = 4;
        c5 = 10;
        c7 = 6;
        c8 = 58;
        d0 = 19;
        d2 = 0;
        d3 = 1;
        d4 = 6;
        d5 = 11;
        d7 = 7;
        d8 = 59;
        e0 = 20;
        e2 = 1;
        e3 = 2;
        e4 = 7;
        e5 = 12;
        e6 = 2;
        e7 = 8;
        e8 = 60;
        f0 = 21;
        f1 = 0;
        f2 = 2;
        f3 = 3;
        f4 = 8;
        f5 = 13;
        f6 = 3;
        f7 = 9;
        f8 = 61;
        // g0 = 23 follows f0 = 21, a gap of two in the run that a0 = 16 began.
        g0 = 23;
        g1 = 1;
        g2 = 3;
        g3 = 4;
        g4 = 9;
        g5 = 14;
        g6 = 4;
        g7 = 10;
        g8 = 64;
        h2 = 4;
        h3 = 5;
        h4 = 10;
        h5 = 15;
        h6 = 5;
        h7 = 11;
        h8 = 65;
        i1 = 0;
        i2 = 5;
        i3 = 6;
        i5 = 16;
        i6 = 6;
        i7 = 12;
        i8 = 66;
        j1 = 1;
        j2 = 6;
        j3 = 7;
        j5 = 17;
        j7 = 13;
        j8 = 67;
        k1 = 2;
        k2 = 7;
        k3 = 8;
        k5 = 18;
        k7 = 14;
        k8 = 68;
        // l = 0 starts the lowercase one-letter ints, which climb to t = 8. Then w, x and y
        // restart at 0, 1 and 2, so l and w hold the same value.
        l = 0;
        l0 = 0;
        l2 = 8;
        l3 = 9;
        l4 = 0;
        l5 = 19;
        l7 = 15;
        l8 = 69;
        m = 1;
        // m1 = 0 restarts the lowercase ...1 values, which had already gone f1 = 0, g1 = 1 and
        // then i1 = 0 to k1 = 2. From here they climb by one to z1 = 13.
        m1 = 0;
        m2 = 9;
        m3 = 10;
        m4 = 1;
        m5 = 20;
        m6 = 0;
        m7 = 16;
        m8 = 70;
        n = 2;
        n1 = 1;
        n2 = 10;
        n3 = 11;
        n5 = 21;
        n6 = 1;
        n7 = 17;
        n8 = 71;
        o = 3;
        o0 = 0;
        o1 = 2;
        o2 = 11;
        o3 = 12;
        o4 = 0;
        o5 = 22;
        o6 = 2;
        o7 = 18;
        o8 = 72;
        p = 4;
        p0 = 1;
        p1 = 3;
        p2 = 12;
        p3 = 13;
        p4 = 1;
        p5 = 23;
        p6 = 3;
        p7 = 19;
        p8 = 73;
        q = 5;
        q0 = 3;
        q1 = 4;
        // q2 = 15 breaks the step of one: the lowercase ...2 run from d2 = 0 reached p2 = 12 and
        // goes on at r2 = 16. So q2 equals r3 = 15, while q3 on the next line holds 14, one below
        // it.
        q2 = 15;
        q3 = 14;
        q5 = 24;
        q6 = 4;
        q7 = 20;
        r = 6;
        r0 = 4;
        r1 = 5;
        r2 = 16;
        r3 = 15;
        r5 = 25;
        r6 = 5;
        r7 = 21;
        // r8 = 0 starts anew after the run that ended at p8 = 73, with s8 = 1 and t8 = 2
        // following. So r8 shares its value with l, w and many other fields.
        r8 = 0;
        s = 7;
        s0 = 5;
        s1 = 6;
        s3 = 16;
        s4 = 0;
        s5 = 26;
        s6 = 6;
        s7 = 22;
        s8 = 1;
        t = 8;
        t0 = 6;
        t1 = 7;
        t2 = 0;
        // t3 = 19 follows s3 = 16, so the lowercase ...3 run, which climbed one by one from c3 =
        // 0, skips 17 and 18 before u3 = 20 and v3 = 21.
        t3 = 19;
        t4 = 1;
        t5 = 27;
        t6 = 7;
        t7 = 23;
        t8 = 2;
        u0 = 7;
        u1 = 8;
        u3 = 20;
        u4 = 2;
        u5 = 28;
        u6 = 8;
        u7 = 24;
        v0 = 8;
        v1 = 9;
        v3 = 21;
        // v5 = 31 after u5 = 28 leaves 29 and 30 out of the ...5 run, which climbed from T5 = 1
        // through a5 = 8 and ends at z5 = 35.
        v5 = 31;
        v6 = 9;
        v7 = 25;
        w = 0;
        w0 = 9;
        w1 = 10;
        w4 = 0;
        w5 = 32;
        w7 = 26;
        x = 1;
        x0 = 10;
        x1 = 11;
        x3 = 0;
        x4 = 1;
        x5 = 33;
        x7 = 27;
        y = 2;
        y0 = 11;
        y1 = 12;
        y2 = 0;
        y3 = 1;
        y4 = 2;
        y5 = 34;
        y7 = 28;
        z0 = 12;
        z1 = 13;
        z2 = 1;
        z3 = 2;
        z5 = 35;
        z7 = 29;
        // a holds 29 entries, so valid indexes run from 0 to 28 and a[29] throws
        // ArrayIndexOutOfBoundsException. Like every array here, its values ascend with no
        // repeats, which keeps java.util.Arrays.binarySearch valid on it. An edit that inserts a
        // value out of order would leave that search's result undefined. For example, 2130969010
        // sits at index 12 here, at index 3 in k and at index 0 in X1, so a position only has
        // meaning against one named array.
        a = new int[]{2130968654, 2130968661, 2130968662, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906,
                2130968907, 2130968948, 2130968975, 2130968976, 2130969010, 2130969147, 2130969155, 2130969161,
                2130969162, 2130969166, 2130969186, 2130969211, 2130969337, 2130969469, 2130969524, 2130969543,
                2130969544, 2130969677, 2130969681, 2130969824, 2130969838};
        // b holds a single value, the same one that opens U1, O2 and S4. Equal contents across
        // fields do not make the arrays the same object.
        b = new int[]{16842931};
        c = new int[]{16843071};
        // d is empty: its length is 0, a loop over it runs no iterations, and reading any index
        // throws ArrayIndexOutOfBoundsException. z below is also empty but is a separate
        // allocation, so d == z is false.
        d = new int[0];
        // e shares five of its six values with a, but 2130968817 does not occur in a, so e is not
        // a subset of a. Shared values also sit at different positions, for example 2130969147 at
        // index 3 here and index 13 in a.
        e = new int[]{2130968654, 2130968661, 2130968817, 2130969147, 2130969681, 2130969838};
        f = new int[]{2130969041, 2130969193};
        g = new int[]{16842994, 2130968729, 2130968732, 2130969326, 2130969327, 2130969465, 2130969615, 2130969623};
        // h holds the same six values in the same order as y6, yet each new int[] is a distinct
        // object. Arrays.equals(h, y6) is true while h == y6 is false, and writing into one leaves
        // the other unchanged.
        h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        i = new int[]{16842960, 16843161};
        j = new int[]{16843161, 16843849, 16843850, 16843851};
        k = new int[]{16842964, 16843919, 16844096, 2130969010, 2130969042, 2130969315, 2130969316, 2130969317,
                2130969667};
        u = new int[]{2130969658, 2130969659, 2130969663, 2130969664};
        v = new int[]{2130969311, 2130969312, 2130969313};
        z = new int[0];
        A = new int[]{16843033, 2130969646, 2130969821, 2130969822};
        B = new int[]{16843074, 2130969815, 2130969816, 2130969817};
        C = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        D = new int[]{16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968988, 2130968989,
                2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130968996, 2130969014, 2130969076,
                2130969112, 2130969122, 2130969240, 2130969319, 2130969730, 2130969785};
        // E holds 127 entries, indexes 0 to 126. It starts with two values below 17,000,000 and
        // then the larger ones in ascending order, the same split every mixed array here follows.
        E = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
                2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
                2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
                2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
                2130968609, 2130968610, 2130968616, 2130968620, 2130968621, 2130968622, 2130968623, 2130968645,
                2130968702, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968734, 2130968735,
                2130968763, 2130968774, 2130968830, 2130968831, 2130968832, 2130968834, 2130968835, 2130968836,
                2130968837, 2130968862, 2130968864, 2130968886, 2130968917, 2130968966, 2130968971, 2130968972,
                2130968978, 2130968983, 2130969001, 2130969002, 2130969006, 2130969007, 2130969009, 2130969161,
                2130969180, 2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969329, 2130969330,
                2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969499, 2130969500,
                2130969501, 2130969523, 2130969525, 2130969551, 2130969553, 2130969554, 2130969555, 2130969580,
                2130969585, 2130969587, 2130969588, 2130969634, 2130969635, 2130969693, 2130969753, 2130969755,
                2130969756, 2130969757, 2130969759, 2130969760, 2130969761, 2130969762, 2130969773, 2130969774,
                2130969841, 2130969842, 2130969844, 2130969845, 2130969885, 2130969900, 2130969901, 2130969902,
                2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909};
        F = new int[]{2130968643, 2130968655, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968671,
                2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679,
                2130968680, 2130968681, 2130969163, 2130969164, 2130969239, 2130969395, 2130969399, 2130969476,
                2130969478, 2130969883, 2130969884};
        G = new int[]{16843065, 2130969152, 2130969187, 2130969192, 2130969409, 2130969606, 2130969608, 2130969853,
                2130969856, 2130969863};
        H = new int[]{2130968618, 2130968663, 2130969010, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064,
                2130969065, 2130969066, 2130969156, 2130969404, 2130969468, 2130969491, 2130969493, 2130969494,
                2130969565};
        I = new int[]{16843072, 2130968892, 2130969205, 2130969592, 2130969600};
        J = new int[]{16843039, 16843040, 16843840, 2130968663, 2130968688, 2130968689, 2130968690, 2130968691,
                2130968692, 2130968694, 2130968695, 2130968696, 2130968697, 2130969130, 2130969342, 2130969343,
                2130969344, 2130969491, 2130969493, 2130969494, 2130969498, 2130969592, 2130969600, 2130969605};
        h0 = new int[]{2130968627};
        i0 = new int[]{2130969550, 2130969603};
        j0 = new int[]{16843071, 16843072, 2130968738, 2130968739, 2130968740, 2130968742, 2130968743, 2130968744,
                2130968908, 2130968909, 2130968911, 2130968912, 2130968914};
        // k0 is eleven consecutive values, 2130968746 to 2130968756, with none missing, so entry n
        // equals 2130968746 + n. For example k0[10] is 2130968756.
        k0 = new int[]{2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753,
                2130968754, 2130968755, 2130968756};
        m0 = new int[]{16843016, 2130968760, 2130968761, 2130968762};
        n0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968766, 2130968767,
                2130968771, 2130968772, 2130968775, 2130968776, 2130968777, 2130968779, 2130968780, 2130968781,
                2130968782, 2130968783, 2130968784, 2130968785, 2130968790, 2130968791, 2130968792, 2130968794,
                2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130969028,
                2130969153, 2130969167, 2130969172, 2130969567, 2130969592, 2130969600, 2130969611, 2130969775,
                2130969790};
        c1 = new int[]{2130968765, 2130968786, 2130968787, 2130968788, 2130969589, 2130969624, 2130969626};
        d1 = new int[]{2130969188, 2130969190, 2130969191};
        e1 = new int[]{2130968806, 2130968809};
        h1 = new int[]{2130968807, 2130969373, 2130969590};
        l1 = new int[]{2130968821, 2130968822, 2130968823, 2130968915, 2130969044, 2130969045, 2130969046, 2130969047,
                2130969048, 2130969049, 2130969050, 2130969051, 2130969059, 2130969124, 2130969398, 2130969574,
                2130969576, 2130969668, 2130969824, 2130969826, 2130969827, 2130969834, 2130969837, 2130969840};
        K1 = new int[]{2130969249, 2130969250};
        N1 = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969235};
        O1 = new int[]{16843015, 2130968726, 2130968736, 2130968737};
        // P1 and Q1 both contain every value from 2130969251 to 2130969296. Within that span S1
        // omits 2130969269 and 2130969292, and M2 omits 2130969285. So arrays that look alike at a
        // glance hold different members, and the same value lands at different positions in each.
        P1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968635,
                2130968683, 2130968684, 2130968685, 2130968758, 2130968897, 2130968898, 2130968987, 2130969092,
                2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100,
                2130969101, 2130969102, 2130969103, 2130969104, 2130969106, 2130969107, 2130969108, 2130969109,
                2130969110, 2130969143, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
                2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
                2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
                2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
                2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
                2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
                2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
                2130969306, 2130969309, 2130969314, 2130969459, 2130969460, 2130969507, 2130969515, 2130969521,
                2130969545, 2130969546, 2130969547, 2130969866, 2130969868, 2130969870, 2130969890};
        Q1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968683, 2130968684, 2130968685,
                2130968758, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968894, 2130968897,
                2130968898, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098,
                2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969106, 2130969107,
                2130969108, 2130969109, 2130969110, 2130969143, 2130969243, 2130969251, 2130969252, 2130969253,
                2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
                2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
                2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
                2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
                2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
                2130969294, 2130969295, 2130969296, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
                2130969303, 2130969304, 2130969305, 2130969306, 2130969309, 2130969310, 2130969314};
        R1 = new int[]{2130968900, 2130969520};
        S1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968632, 2130968635, 2130968683, 2130968684, 2130968685, 2130968758, 2130968893, 2130968897,
                2130968898, 2130968965, 2130968987, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096,
                2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104,
                2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969143, 2130969251, 2130969252,
                2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
                2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
                2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
                2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
                2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969293, 2130969294,
                2130969295, 2130969296, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
                2130969304, 2130969305, 2130969306, 2130969309, 2130969314, 2130969459, 2130969460, 2130969507,
                2130969515, 2130969521, 2130969547, 2130969656, 2130969868, 2130969870};
        T1 = new int[]{2130969234, 2130969666};
        U1 = new int[]{16842931, 2130969246, 2130969247, 2130969248, 2130969297, 2130969307, 2130969308};
        V1 = new int[]{2130968642, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968949,
                2130968950, 2130968951, 2130969406};
        W1 = new int[]{2130968640, 2130968641, 2130968682, 2130968829, 2130968992, 2130969129, 2130969633, 2130969796};
        // X1 holds just 2130969010, a value that also appears in a, k, H, Y1, c2, b3, Q4, S4, P5
        // and l6, each time at its own index.
        X1 = new int[]{2130969010};
        Y1 = new int[]{2130968820, 2130969010, 2130969052, 2130969053, 2130969153, 2130969611, 2130969616};
        Z1 = new int[]{2130968686, 2130968687};
        c2 = new int[]{16842766, 2130968663, 2130968664, 2130968701, 2130969010, 2130969028, 2130969067, 2130969068,
                2130969153, 2130969165, 2130969397, 2130969541, 2130969567, 2130969592, 2130969600, 2130969611,
                2130969878};
        s2 = new int[]{2130968686};
        u2 = new int[]{2130969222, 2130969320};
        v2 = new int[]{2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120};
        w2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969111, 2130969121, 2130969122, 2130969123,
                2130969875};
        x2 = new int[]{16843017, 16843264, 2130969126};
        // C2 equals B2 with its middle value 16842960 removed, so 16842961 sits at index 2 in B2
        // but at index 1 in C2.
        B2 = new int[]{16842755, 16842960, 16842961};
        C2 = new int[]{16842755, 16842961};
        D2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        E2 = new int[]{16843173, 16844052};
        F2 = new int[]{2130968630, 2130968698, 2130968720, 2130968916, 2130968937, 2130969181, 2130969182, 2130969183,
                2130969184, 2130969489, 2130969569, 2130969570, 2130969571, 2130969892};
        G2 = new int[]{2130969342, 2130969343, 2130969344, 2130969491, 2130969493, 2130969494, 2130969496, 2130969498};
        // I2 and K2 below begin with the same 16 values and differ only at the tail: I2 ends with
        // 2130969894 to 2130969898, K2 with 2130969893 to 2130969897. H2 holds that common part
        // plus 16843552, 16843553 and 2130969866, and has no such tail.
        H2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130968941, 2130969128, 2130969459, 2130969461, 2130969866, 2130969868,
                2130969870};
        I2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968941, 2130969128, 2130969459, 2130969461, 2130969868, 2130969870, 2130969894,
                2130969895, 2130969896, 2130969897, 2130969898};
        J2 = new int[]{2130968941, 2130968987, 2130969128, 2130969232, 2130969461, 2130969507, 2130969509, 2130969510,
                2130969511, 2130969512, 2130969627, 2130969868};
        K2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968941, 2130969128, 2130969459, 2130969461, 2130969868, 2130969870, 2130969893,
                2130969894, 2130969895, 2130969896, 2130969897};
        L2 = new int[]{2130969128, 2130969461, 2130969462, 2130969463, 2130969479, 2130969481, 2130969482, 2130969872,
                2130969873, 2130969874, 2130969887, 2130969888, 2130969889};
        M2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968683, 2130968684, 2130968685, 2130968758, 2130968897, 2130968898, 2130969143, 2130969251,
                2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
                2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
                2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
                2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
                2130969284, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
                2130969293, 2130969294, 2130969295, 2130969296, 2130969298, 2130969299, 2130969300, 2130969301,
                2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969309, 2130969314, 2130969396,
                2130969401, 2130969408, 2130969412};
        N2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968976, 2130968981, 2130969402, 2130969609};
        O2 = new int[]{16842931, 16842996, 16842997, 16843137};
        P2 = new int[]{2130969185, 2130969189, 2130969862};
        Q2 = new int[]{16843436, 16843437};
        R2 = new int[]{2130968656, 2130968657, 2130968658, 2130968659, 2130968663};
        S2 = new int[]{2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350};
        T2 = new int[]{16843296, 16843916, 2130969000, 2130969619, 2130969620, 2130969621, 2130969622};
        b3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664, 2130968925,
                2130969010, 2130969166, 2130969168, 2130969169, 2130969170, 2130969173, 2130969174, 2130969567,
                2130969592, 2130969600, 2130969669, 2130969670, 2130969839};
        w3 = new int[]{16842766, 2130968764, 2130969589, 2130969626};
        B3 = new int[]{16843277, 2130968663, 2130968952, 2130968953, 2130968954, 2130968955, 2130969475, 2130969552,
                2130969910, 2130969911, 2130969912};
        // L3 opens with the four consecutive values 16843191 to 16843194, the same four that
        // follow 16842964 at the start of b3.
        L3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969203, 2130969215, 2130969216, 2130969223,
                2130969224, 2130969229};
        W3 = new int[]{16843237, 2130968741, 2130968766, 2130968768, 2130968769, 2130968770, 2130968771, 2130969567,
                2130969592, 2130969600, 2130969660, 2130969669, 2130969670};
        X3 = new int[]{16843015, 2130968726, 2130968728, 2130968730, 2130968731, 2130968736, 2130968757, 2130968773,
                2130969031, 2130969038, 2130969880};
        i4 = new int[]{2130969661, 2130969662};
        j4 = new int[]{2130968977, 2130968979, 2130968980, 2130968982, 2130969241};
        k4 = new int[]{2130968736, 2130969880};
        // n4 holds exactly 2130969592 and 2130969600. The same pair appears side by side in
        // several longer arrays, among them J, n0, b3 and V6.
        n4 = new int[]{2130969592, 2130969600};
        q4 = new int[]{2130969800, 2130969801, 2130969802, 2130969803, 2130969857, 2130969858, 2130969859};
        // r4 and v4 on the next line share their last two values and differ only in the first one:
        // 16843958 here against 16842804 there.
        r4 = new int[]{16843958, 16844159, 2130969319};
        v4 = new int[]{16842804, 16844159, 2130969319};
        z4 = new int[]{2130968663, 2130968808, 2130969233};
        A4 = new int[]{2130969338, 2130969340, 2130969468, 2130969678, 2130969825};
        G4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        H4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968629, 2130968901,
                2130969173, 2130969174, 2130969477, 2130969607, 2130969847};
        I4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969540, 2130969671};
        J4 = new int[]{2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418};
        K4 = new int[]{2130968632, 2130968635, 2130968987, 2130969458, 2130969460, 2130969507, 2130969545, 2130969546,
                2130969547, 2130969868};
        L4 = new int[]{2130969480, 2130969483};
        M4 = new int[]{2130968638, 2130968938, 2130969243, 2130969419, 2130969459, 2130969612};
        N4 = new int[]{2130968956, 2130969244};
        O4 = new int[]{2130969727, 2130969728, 2130969729};
        P4 = new int[]{16843093, 16843097, 16843173, 2130969341, 2130969592};
        Q4 = new int[]{2130968614, 2130968663, 2130969010, 2130969201, 2130969202, 2130969207, 2130969208, 2130969212,
                2130969213, 2130969214, 2130969226, 2130969227, 2130969228, 2130969229, 2130969238, 2130969403};
        R4 = new int[]{2130969146, 2130969210, 2130969405, 2130969491, 2130969496, 2130969498, 2130969592, 2130969600};
        S4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968704, 2130968979, 2130968980, 2130968998,
                2130969010, 2130969146, 2130969202, 2130969204, 2130969206, 2130969207, 2130969208, 2130969209,
                2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
                2130969225, 2130969227, 2130969229, 2130969230, 2130969403, 2130969592, 2130969600, 2130969672,
                2130969673, 2130969674, 2130969675, 2130969848};
        A5 = new int[]{2130968805, 2130969726};
        B5 = new int[]{2130968644, 2130968984, 2130968985, 2130968986, 2130969318, 2130969392, 2130969400, 2130969464,
                2130969473, 2130969485, 2130969568, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645,
                2130969849, 2130969850, 2130969851};
        C5 = new int[]{16843126, 16843465, 2130969488};
        D5 = new int[]{2130969657};
        E5 = new int[]{16842972, 16843551, 2130969285, 2130969459, 2130969890};
        // F5's only value also appears in h1, at index 1.
        F5 = new int[]{2130969373};
        H5 = new int[]{2130969410, 2130969882};
        I5 = new int[]{2130969490, 2130969497};
        J5 = new int[]{16842948, 16842987, 16842993, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073,
                2130969245, 2130969566, 2130969632, 2130969647};
        L5 = new int[]{2130969195};
        N5 = new int[]{2130968693};
        P5 = new int[]{16842804, 16843087, 16843088, 2130968663, 2130968957, 2130968959, 2130969010, 2130969125,
                2130969154, 2130969468, 2130969669, 2130969670, 2130969823};
        Q5 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633, 2130968634,
                2130968646, 2130968653, 2130968663, 2130968810, 2130968891, 2130968958, 2130969131, 2130969146,
                2130969154, 2130969175, 2130969242, 2130969548, 2130969549, 2130969577, 2130969578, 2130969579,
                2130969676, 2130969685, 2130969879, 2130969891};
        // R5 holds the ten values from 2130968920 to 2130968930 except 2130968925. So up to index
        // 4 each entry is 2130968920 plus its index, and from index 5 onward it is one more than
        // that.
        R5 = new int[]{2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968926, 2130968927, 2130968928,
                2130968929, 2130968930};
        c6 = new int[]{2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130969592,
                2130969600, 2130969669, 2130969670};
        // d6 begins with the same five values as J, 16843039 through 2130968688, and then goes its
        // own way with 2130968919.
        d6 = new int[]{16843039, 16843040, 16843840, 2130968663, 2130968688, 2130968919, 2130969592, 2130969600};
        j6 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969144, 2130969145, 2130969236, 2130969237,
                2130969411, 2130969797, 2130969798, 2130969799, 2130969804, 2130969805, 2130969806, 2130969810,
                2130969811, 2130969812, 2130969813, 2130969814, 2130969818, 2130969819, 2130969820, 2130969853,
                2130969854, 2130969855, 2130969860, 2130969861, 2130969862};
        k6 = new int[]{2130969629, 2130969630, 2130969631};
        l6 = new int[]{16843039, 2130968612, 2130968636, 2130968660, 2130968663, 2130968664, 2130969010, 2130969393,
                2130969592, 2130969600};
        w6 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969524};
        x6 = new int[]{16842960, 2130968899};
        y6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // z6's only value, 16843161, is also the last entry of i and the first of j.
        z6 = new int[]{16843161};
        A6 = new int[]{2130968960};
        B6 = new int[]{16843044, 16843045, 16843074, 2130969614, 2130969640, 2130969689, 2130969690, 2130969694,
                2130969807, 2130969808, 2130969809, 2130969852, 2130969864, 2130969865};
        // C6's only value, 2130969880, is also the final entry of k4 and of X3.
        C6 = new int[]{2130969880};
        D6 = new int[]{16842754, 16842994, 16843087};
        // E6 climbs by one from 2130969697 to 2130969725 but skips 2130969719 and 2130969722. So
        // from index 22 on, each entry is more than 2130969697 plus its index: E6[22] is
        // 2130969720.
        E6 = new int[]{2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704,
                2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712,
                2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969720, 2130969721,
                2130969723, 2130969724, 2130969725};
        F6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969112, 2130969122, 2130969730, 2130969785};
        T6 = new int[]{2130969780};
        V6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968709, 2130968710,
                2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718,
                2130968719, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968939,
                2130968940, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024,
                2130969025, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969039,
                2130969040, 2130969043, 2130969148, 2130969149, 2130969150, 2130969151, 2130969157, 2130969158,
                2130969159, 2130969160, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969517,
                2130969518, 2130969519, 2130969537, 2130969538, 2130969539, 2130969592, 2130969600, 2130969649,
                2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969682, 2130969683,
                2130969684};
        q8 = new int[]{16842804, 2130969026, 2130969027};
        // u8 contains the six consecutive values 2130968902 to 2130968907, which also occupy
        // indexes 3 to 8 of a.
        u8 = new int[]{16842927, 16843072, 2130968727, 2130968818, 2130968819, 2130968902, 2130968903, 2130968904,
                2130968905, 2130968906, 2130968907, 2130969337, 2130969339, 2130969394, 2130969403, 2130969466,
                2130969467, 2130969524, 2130969677, 2130969679, 2130969680, 2130969824, 2130969828, 2130969829,
                2130969830, 2130969831, 2130969832, 2130969833, 2130969835, 2130969836};
        v8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968663, 2130969610};
        w8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130969866};
        x8 = new int[]{16842960, 2130968652, 2130968895, 2130968896, 2130969004, 2130969244, 2130969456, 2130969507,
                2130969648, 2130969867, 2130969869};
        y8 = new int[]{2130968899, 2130969561, 2130969562, 2130969563, 2130969564};
        z8 = new int[]{16842752, 16842970, 2130969492, 2130969495, 2130969795};
        A8 = new int[]{16842964, 2130968663, 2130968664};
        // B8's single value 16842948 also opens P1, Q1, S1, M2 and J5.
        B8 = new int[]{16842948};
        // This is the last assignment of the block. If any statement here throws, class
        // initialization fails, and later attempts to use the class get NoClassDefFoundError, with
        // none of these fields readable.
        C8 = new int[]{16842960, 16842994, 16842995};
    }
}
