package j4

class d_2 : c_2
